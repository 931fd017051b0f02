package iw.avatar.widget.anim;

import android.view.animation.Interpolator;

/**
 * Interpolator built from a sine wave under an exponential envelope. The constructor's type picks
 * one of two fixed parameter sets.
 */
public final class ElasticInterpolator implements Interpolator {
	private float phase;
	private float frequency;
	private float damping;

	// ---------------------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------------------

	public ElasticInterpolator(int type) {
		// Only types 1 and 2 exist. Any other value throws, so callers must pass one of these.
		switch (type) {
		case 1:
			this.phase = 3.6651914F;
			this.frequency = (float) (2.5 * Math.PI);
			this.damping = -4;
			break;
		case 2:
			this.phase = -(float) (Math.PI / 2);
			this.frequency = (float) (2 * Math.PI);
			this.damping = 4;
			break;
		default:
			throw new RuntimeException("type is not defined");
		}
	}

	// ---------------------------------------------------------------------------------
	// Math
	// ---------------------------------------------------------------------------------

	private static float exp(float x) {
		// Raises e to x, which is the same as Math.exp up to float rounding.
		return (float) Math.pow(2.718281828459045d, x);
	}

	/**
	 * Elastic Interpolator
	 * <p>
	 * Combines a sine wave with an exponential envelope; k scales the curve so
	 * that it runs from 0 at the start to 1 at the end.
	 * <p>
	 * float k = 1/(exp(-d) * sin(f) - sin(p));
	 *
	 * return k * exp(-d * t) * sin((f - p) * t + p) - sin(p) * k;
	 *
	 * <blockquote>
	 * <p>
	 * type 1: phase: 3.6651914, frequency: 7.8539815, damping: -4
	 * <p>
	 * type 2: phase: -1.5707964, frequency: 6.2831855, damping: 4
	 * <p>
	 * </blockquote>
	 * 
	 * @param input elapsed fraction of the animation, from 0 to 1
	 * @return the interpolated value, 0 at the start and 1 at the end
	 */

	public final float getInterpolation(float input) {
		float p = this.phase;
		float f = this.frequency;
		float d = this.damping;
		// k makes the curve run from 0 to 1. At input 1 the first term becomes k*(exp(-d)*sin(f) -
		// sin(p)) = 1. For type 2, sin(p) = -1 and sin(f) = 0, so k = 1.
		float k = 1F / (exp(-d) * (float) Math.sin(f) - (float) Math.sin(p));
		return k * exp(-d * input) * (float) Math.sin((f - p) * input + p) - (float) Math.sin(p) * k;
	}

}
