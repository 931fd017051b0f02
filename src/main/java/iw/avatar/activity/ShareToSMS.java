package iw.avatar.activity;

import android.os.Bundle;

import app.avatar.model.Cinema;
import app.avatar.model.DamaiItem;
import app.avatar.model.DoubanEventItem;
import app.avatar.model.GroupOnItem;
import app.avatar.model.MovieItem;
import app.avatar.model.ShopItem;
import iw.avatar.task.FetchTextTask;
import iw.avatar.util.AppState;
import iw.avatar.util.ViewUtils;

/**
 * SMS share screen that fetches text for the item and builds a message suited to the item's site.
 */
public class ShareToSMS extends SendSMS {
    int    cinemaId = 0;
    String route;
    String showTime;

    // Builds the share text for the item's site and puts it into the message box.
    static void fillMessage(ShareToSMS sms) {
        if (sms.item != null) {
            String message = null;
            switch (sms.item.getSite()) {
                case MTime: {
                    // cinemaId 0 means no cinema was chosen, so only the film name and an optional
                    // detail line go out.
                    if (sms.cinemaId == 0) {
                        MovieItem movie = (MovieItem) sms.item;
                        StringBuffer sb = new StringBuffer();
                        sb.append("\u5f71\u7247\u540d:" + movie.getName() + "\n");
                        if (sms.route != null) {
                            sb.append("\u8be6\u60c5:" + sms.route + "\n");
                        }
                        message = sb.toString();
                        break;
                    }
                    MovieItem movie = (MovieItem) sms.item;
                    Cinema cinema = AppState.getCinema(sms.cinemaId);
                    StringBuffer sb = new StringBuffer();
                    sb.append(movie.getName() + "\n");
                    // An unknown cinema id leaves only the film name.
                    if (cinema != null) {
                        sb.append("\u5f71\u9662:" + cinema.getName() + "\n");
                        sb.append("\u5730\u5740:" + cinema.getAddress() + "\n");
                        if (sms.route != null && sms.route.length() > 0) {
                            sb.append("\u8def\u7ebf:" + sms.route + "\n");
                        }
                        sb.append("\u573a\u6b21:" + sms.showTime + "\n");
                        String phone = cinema.getPhone();
                        if (phone != null && phone.length() > 0) {
                            sb.append("\u7535\u8bdd:" + phone + "\n");
                        }
                    }
                    message = sb.toString();
                    break;
                }
                case Dianpin: {
                    ShopItem shop = (ShopItem) sms.item;
                    String text = shop.getShopName() + "\n";
                    String withAddress = text + "\u5730\u70b9:" + shop.getAddress() + "\n";
                    // A null route skips the route line. An empty route still adds it.
                    message = (sms.route != null ? withAddress + "\u8def\u7ebf:" + sms.route + "\n" : withAddress)
                            + "\u7535\u8bdd:" + shop.getPhone() + "\n";
                    break;
                }
                case Douban: {
                    DoubanEventItem event = (DoubanEventItem) sms.item;
                    message = event.getTitle() + "\n\u65f6\u95f4:" + event.getTime() + "\n\u5730\u70b9:"
                            + event.getAddress() + "\n";
                    if (sms.route != null) {
                        message = message + "\u8def\u7ebf:" + sms.route + "\n";
                    }
                    if (ViewUtils.hasText(event.getPhone())) {
                        message = message + "\u7535\u8bdd:" + event.getPhone() + "\n";
                    }
                    if (ViewUtils.hasText(event.getPrice())) {
                        message = message + "\u4ef7\u683c:" + event.getPrice() + "\n";
                    }
                    break;
                }
                case GroupOn: {
                    GroupOnItem deal = (GroupOnItem) sms.item;
                    message = (sms.route != null
                            ? "\u8fd9\u4e2a\u56e2\u8d2d\u770b\u7740\u4e0d\u9519\n\u8be6\u60c5:" + sms.route + "\n"
                            : "\u8fd9\u4e2a\u56e2\u8d2d\u770b\u7740\u4e0d\u9519\n") + deal.getDealTitle() + "\n\u539f\u4ef7:"
                            + deal.getOriginalPrice() + "\uff0c\u73b0\u4ef7: " + deal.getCurrentPrice() + "\n";
                    break;
                }
                case Damai: {
                    DamaiItem show = (DamaiItem) sms.item;
                    String text = show.getName() + "\n";
                    String withPrice = (sms.route != null ? text + "\u8be6\u60c5:" + sms.route + "\n" : text)
                            + "\u7968\u4ef7: " + show.getTicketPrice() + "\n";
                    message = withPrice + "\u5927\u9ea6\u8ba2\u7968:" + show.getPhone() + "\n";
                    break;
                }
                default:
                    break;
            }
            sms.setMessageText(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already called finish for a missing item, so nothing more is set up.
        if (item == null) {
            return;
        }
        // 0 is the default when no cinema extra is given.
        cinemaId = getIntent().getIntExtra("extra_cinema_id",0);
        showTime = getIntent().getStringExtra("extra_schedule");
        // e.g. id 5, type 2 and cinema 7 give "id=5&type=2&host_id=7". The cinema part is added
        // only for a positive id.
        String route1 = "id=" + item.getId() + "&type="
                + item.getSite().getTypeId();
        if(cinemaId>0){
            route1 += "&host_id="+cinemaId;
        }
        FetchTextTask fetchTextTok = new FetchTextTask(this,route1);
        // The finishing callback receives both this screen and the task.
        fetchTextTok.setOnFinallyHander(new ShareSmsDataCallback(this,fetchTextTok)).execute();
    }

}
