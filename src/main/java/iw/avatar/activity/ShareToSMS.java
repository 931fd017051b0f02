/*
 * Extends the message composer to share one listing. onCreate reads a cinema id and show time from
 * the intent, builds a query string from the item's id, site code and optional cinema id, and
 * starts a FetchTextTask with a finish callback that is given this screen. fillMessage formats a
 * message for the item's site from the item plus the route, cinemaId and showTime fields, then
 * hands it to setMessageText, which ignores a null result.
 */
package iw.avatar.activity;

import android.os.Bundle;

import app.avatar.model.CinemaItem;
import app.avatar.model.DamaiActivityItem;
import app.avatar.model.DianpinActivityItem;
import app.avatar.model.DoubanItem;
import app.avatar.model.GroupOnItem;
import app.avatar.model.MTimeItem;
import iw.avatar.task.FetchTextTask;
import iw.avatar.util.AppState;
import iw.avatar.util.ViewUtils;

public class ShareToSMS extends SendSMS {
    /**
     * 0 means no cinema and selects the movie-only format in fillMessage.
     */
    int    cinemaId = 0;
    String route;
    String showTime;

    // Builds the share text for the item's site and puts it into the message box.
    static void fillMessage(ShareToSMS sms) {
        // With no item nothing is written to the text box.
        if (sms.item != null) {
            String message = null;
            switch (sms.item.getSite()) {
                case MTime: {
                    // The short format is the title line plus a details line only when route is
                    // set.
                    if (sms.cinemaId == 0) {
                        MTimeItem movie = (MTimeItem) sms.item;
                        StringBuffer sb = new StringBuffer();
                        sb.append("\u5f71\u7247\u540d:" + movie.getShortName() + "\n");
                        if (sms.route != null) {
                            sb.append("\u8be6\u60c5:" + sms.route + "\n");
                        }
                        message = sb.toString();
                        break;
                    }
                    MTimeItem movie = (MTimeItem) sms.item;
                    // If no cinema is found for the id, only the movie title line is kept.
                    CinemaItem cinema = AppState.findRecordById(sms.cinemaId);
                    StringBuffer sb = new StringBuffer();
                    sb.append(movie.getShortName() + "\n");
                    if (cinema != null) {
                        sb.append("\u5f71\u9662:" + cinema.getName() + "\n");
                        sb.append("\u5730\u5740:" + cinema.getAddress() + "\n");
                        // Unlike the other branches, this one also skips an empty route.
                        if (sms.route != null && sms.route.length() > 0) {
                            sb.append("\u8def\u7ebf:" + sms.route + "\n");
                        }
                        sb.append("\u573a\u6b21:" + sms.showTime + "\n");
                        String phone = cinema.getTel();
                        if (phone != null && phone.length() > 0) {
                            sb.append("\u7535\u8bdd:" + phone + "\n");
                        }
                    }
                    message = sb.toString();
                    break;
                }
                case Dianpin: {
                    DianpinActivityItem shop = (DianpinActivityItem) sms.item;
                    String text = shop.getName() + "\n";
                    String withAddress = text + "\u5730\u70b9:" + shop.getAddress() + "\n";
                    // The route line, when set, goes between the address and phone lines; the
                    // phone line is always added.
                    message = (sms.route != null ? withAddress + "\u8def\u7ebf:" + sms.route + "\n" : withAddress)
                            + "\u7535\u8bdd:" + shop.getTel() + "\n";
                    break;
                }
                case Douban: {
                    DoubanItem event = (DoubanItem) sms.item;
                    message = event.getTitle() + "\n\u65f6\u95f4:" + event.getDateRange() + "\n\u5730\u70b9:"
                            + event.getAddress() + "\n";
                    if (sms.route != null) {
                        message = message + "\u8def\u7ebf:" + sms.route + "\n";
                    }
                    // Phone and price lines are added only when ViewUtils.isNotEmpty accepts them.
                    if (ViewUtils.isNotEmpty(event.getTel())) {
                        message = message + "\u7535\u8bdd:" + event.getTel() + "\n";
                    }
                    if (ViewUtils.isNotEmpty(event.getPrice())) {
                        message = message + "\u4ef7\u683c:" + event.getPrice() + "\n";
                    }
                    break;
                }
                case GroupOn: {
                    GroupOnItem deal = (GroupOnItem) sms.item;
                    // A fixed opening line, an optional details line, then the full title and the
                    // original and current prices.
                    message = (sms.route != null
                            ? "\u8fd9\u4e2a\u56e2\u8d2d\u770b\u7740\u4e0d\u9519\n\u8be6\u60c5:" + sms.route + "\n"
                            : "\u8fd9\u4e2a\u56e2\u8d2d\u770b\u7740\u4e0d\u9519\n") + deal.getFullTitle() + "\n\u539f\u4ef7:"
                            + deal.getOrigPrice() + "\uff0c\u73b0\u4ef7: " + deal.getCurrentPrice() + "\n";
                    break;
                }
                case Damai: {
                    DamaiActivityItem show = (DamaiActivityItem) sms.item;
                    String text = show.getShowName() + "\n";
                    // Lines come in the order name, optional details, price, then phone.
                    String withPrice = (sms.route != null ? text + "\u8be6\u60c5:" + sms.route + "\n" : text)
                            + "\u7968\u4ef7: " + show.getPriceText() + "\n";
                    message = withPrice + "\u5927\u9ea6\u8ba2\u7968:" + show.getTel() + "\n";
                    break;
                }
                // Other sites leave message null, so the text box keeps whatever it had.
                default:
                    break;
            }
            sms.setMessageText(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already called finish when there is no item; returning here avoids
        // using it.
        if (item == null) {
            return;
        }
        cinemaId = getIntent().getIntExtra("extra_cinema_id",0);
        showTime = getIntent().getStringExtra("extra_schedule");
        // Example: item id 42 with site code 3 and cinema 7 gives id=42&type=3&host_id=7; a cinema
        // id of 0 or less leaves host_id out.
        String route1 = "id=" + item.getId() + "&type="
                + item.getSite().getCode();
        if(cinemaId>0){
            route1 += "&host_id="+cinemaId;
        }
        FetchTextTask fetchTextTok = new FetchTextTask(this,route1);
        // The callback receives this screen and the task, and is attached before execute so it is
        // in place when the task finishes.
        fetchTextTok.setOnFinallyHander(new ShareSmsDataCallback(this,fetchTextTok)).execute();
    }

}
