/*
 * Cinema detail model adding area, route, description, discount and the movies shown, built empty
 * or by copying every JBaseCinema field.
 */
package iw.avatar.model.json.mtime;

public class JMTimeCinema extends JBaseCinema {
	private static final long serialVersionUID = 1L;
	public String area;
	public String route;
	public String cinema_description;
	public String discount;
	public JMTimeCurShowingMovie[] movies;
	public JMTimeCinema() {
	}
	/**
	 * Extra fields stay null.
	 */
	public JMTimeCinema(JBaseCinema cinema) {
		cinema_name = cinema.cinema_name;
		cinema_id = cinema.cinema_id;
		address = cinema.address;
		longitude = cinema.longitude;
		latitude = cinema.latitude;
		score = cinema.score;
		business_hour = cinema.business_hour;
		district = cinema.district;
		tel = cinema.tel;
	}
}
