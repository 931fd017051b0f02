/*
 * Venue categories with labels and codes 50 to 53; fromLabel decodes a label back to its category.
 */
package iw.avatar.model.enums;

public enum VenueType implements CodedEnum {
	
	MusicShow("音乐/演出", 50),
	Movie("电影", 51),
	Exhibition("展览", 52),
	Club("派对/夜店", 53);
	
	private String label;
	private int code;
	
	private VenueType(String label, int code) {
		this.label = label;
		this.code = code;
	}
	
	public static VenueType fromLabel(String s) {
		// Starts as null, so a null label, or one that matches no category such as "展会", returns
		// null rather than a default.
		VenueType type = null;
		if(s != null) {
			if(s.equals(MusicShow.label)) {
				type = MusicShow;
			} else if(s.equals(Movie.label)) {
				type = Movie;
			} else if(s.equals(Exhibition.label)) {
				type = Exhibition;
			} else if(s.equals(Club.label)) {
				type = Club;
			}
		}
		return type;
	}
	
	public final String getLabel() {
		return label;
	}
	
	@Override
	public final int getCode() {
		return code;
	}
}
