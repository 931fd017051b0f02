/*
 * Movie release status constants with codes 3, 1 and 2 and display labels; fromCode looks a status
 * up by its code.
 */
package iw.avatar.model.enums;

//即将上映 正在上映 正在热播
public enum MovieStatus {
	ComingMovie(3, "即将上映"),
	ShowingMovie(1, "正在上映"),
	PopularMovie(2, "正在热播");
	
	MovieStatus(int code, String label) {
		this.code = code;
		this.label = label;
	}
	
	public static MovieStatus fromCode(int code) {
		MovieStatus m = null;
		if (code == ComingMovie.code) {
			m = ComingMovie;
		}
		else if (code == ShowingMovie.code) {
			m = ShowingMovie;
		}
		else if (code == PopularMovie.code) {
			m = PopularMovie;
		}
		// Stays null when the code matches no status, for example 0.
		return m;
	}
	
	private int code;
	private String label;
}
