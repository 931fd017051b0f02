/*
 * Timer step for ImageCycler: advances the index and shows the next image, stopping when nextIndex
 * returns -1.
 */
package iw.avatar.widget;

final class CycleRunnable implements Runnable {
    final ImageCycler cycler;

    CycleRunnable(ImageCycler imageCycler) {
        cycler = imageCycler;
    }

    @Override
    public final void run() {
        cycler.index = ImageCycler.nextIndex(cycler);
        if (cycler.index >= 0) {
            cycler.showCurrent();
        }
    }
}
