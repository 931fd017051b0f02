/*
 * Shows one cinema's showtimes for one movie and lets the user pick a day and then a time.
 * onCreate looks up the movie and cinema and fills the header. It then builds a grid of time radio
 * buttons sized for the busiest day, and selectDefaultDay tags and checks a day radio. Checking a
 * day radio runs onCheckedChanged, which loads that day's slots into the time buttons and checks
 * the first available one. That check re-enters onCheckedChanged to record the showtime and show
 * its price and edition. onClick uses that selection to share, dial, open a map or launch an
 * external ticket app.
 */
package iw.avatar.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import iw.avatar.R;
import app.avatar.model.CinemaItem;
import app.avatar.model.DailySchedule;
import app.avatar.model.ItemKey;
import app.avatar.model.MTimeItem;
import app.avatar.model.TimeSlot;
import iw.avatar.util.AppState;
import iw.avatar.util.DateUtils;
import iw.avatar.util.IntentHelper;
import iw.avatar.util.ViewUtils;
import iw.avatar.widget.CustomToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SlideMTimeSchedule extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private TextView cinemaNameText;
    private TextView locationText;
    private Button shareButton;
    private Button openAppButton;
    private TextView addressText;
    private TextView distanceText;
    private TextView priceText;
    private TextView hintText;
    private LinearLayout dayLayout;
    private LinearLayout timeLayout;
    private View mapButton;
    private View phoneButton;
    private RadioButton firstDayRadio;
    private RadioButton secondDayRadio;

    /**
     * Every RadioButton found under the day layout, in depth-first view order; the first two
     * become the today and tomorrow radios.
     */
    private List dayButtons = new ArrayList();
    /**
     * Time radios created in onCreate, indexed in the same order as the checked day's slot list.
     */
    private List timeButtons = new ArrayList();
    private List schedules;
    private List showtimes;
    private MTimeItem movie;
    private CinemaItem cinema;
    /**
     * Day whose slots fill the time buttons; set whenever a day radio is checked and read again
     * when sharing.
     */
    private DailySchedule selectedSchedule;
    private ItemKey maid;
    /**
     * Stays null until a time radio is checked; sharing refuses to proceed while it is null.
     */
    private TimeSlot selectedShowtime;

    /**
     * Disables both day radios first, so only days actually present in the schedule can be picked.
     * When a later schedule falls on the same day, it overwrites the earlier one's tag. Checking a
     * radio fires onCheckedChanged, which is what fills the time buttons. Today wins over
     * tomorrow, and if neither day is present nothing is checked and the time buttons are never
     * filled.
     */
    private void selectDefaultDay() {
        firstDayRadio.setEnabled(false);
        secondDayRadio.setEnabled(false);

        DailySchedule schedule = null;

        // Only as many schedules as there are day buttons are examined, so schedules past that
        // index are ignored even when they fall on today or tomorrow.
        int count = Math.min(schedules.size(), dayButtons.size());

        for (int i = 0; i < count; i++) {
            schedule = (DailySchedule) schedules.get(i);
            if (DateUtils.isToday(schedule.getDay())) {
                firstDayRadio.setEnabled(true);
                firstDayRadio.setTag(schedule);
            } else if (DateUtils.isTomorrow(schedule.getDay())) {
                secondDayRadio.setEnabled(true);
                secondDayRadio.setTag(schedule);
            }
        }

        if (firstDayRadio.isEnabled()) {
            firstDayRadio.setChecked(true);
        } else if (secondDayRadio.isEnabled()) {
            secondDayRadio.setChecked(true);
        }
    }

    /**
     * Walks the view tree recursively, appending each RadioButton it meets and registering this
     * activity as its checked listener, so day radios report to onCheckedChanged.
     */
    private void collectRadioButtons(View view, List list) {
        if (view instanceof RadioButton) {
            list.add((RadioButton) view);
            ((RadioButton) view).setOnCheckedChangeListener(this);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                collectRadioButtons(group.getChildAt(i), list);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.cinema_schedule;
    }

    @Override
    protected void initElement() {
        super.initElement();

        phoneButton = findViewById(R.id.ic_btn_call);
        phoneButton.setOnClickListener(this);
        mapButton = findViewById(R.id.ic_btn_map);
        mapButton.setOnClickListener(this);

        distanceText = (TextView) this.findViewById(R.id.cinema_distance);
        shareButton = (Button) this.findViewById(R.id.share_time);
        openAppButton = (Button) this.findViewById(R.id.open_app);

        cinemaNameText = (TextView) this.findViewById(R.id.cinema_name);
        locationText = (TextView) this.findViewById(R.id.cinema_location);
        addressText = (TextView) this.findViewById(R.id.cinema_address);

        priceText = (TextView) this.findViewById(R.id.price);
        hintText = (TextView) this.findViewById(R.id.hint);
        dayLayout = (LinearLayout) this.findViewById(R.id.day);
        timeLayout = (LinearLayout) this.findViewById(R.id.time);

        collectRadioButtons(dayLayout, dayButtons);

        // Assumes the day layout holds at least two radio buttons; otherwise get throws
        // IndexOutOfBoundsException.
        firstDayRadio = (RadioButton) dayButtons.get(0);
        secondDayRadio = (RadioButton) dayButtons.get(1);

        openAppButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean enabled) {
        // Unchecking is ignored, so the setChecked(false) calls made below do not re-enter the
        // logic. The tag tells the two kinds of radio apart: day radios carry a DailySchedule from
        // selectDefaultDay, and time radios carry a TimeSlot from the day branch.
        if (enabled) {
            Object object = button.getTag();
            if (object instanceof DailySchedule) {
                selectedSchedule = (DailySchedule) object;
                showtimes = selectedSchedule.getSlots();

                // Slots beyond the number of time buttons are dropped; onCreate caps the buttons
                // at 100.
                int count = Math.min(showtimes.size(), timeButtons.size());

                RadioButton radio = null;
                TimeSlot item = null;

                boolean first = true;

                for (int i = 0; i < count; i++) {
                    item = (TimeSlot) showtimes.get(i);
                    radio = (RadioButton) timeButtons.get(i);

                    radio.setTag(item);
                    radio.setVisibility(View.VISIBLE);
                    radio.setEnabled(item.isAvailable());
                    radio.setText(item.getTime());
                    // Reset before the default check, so a button checked for the previous day
                    // does not stay checked.
                    radio.setChecked(false);

                    // the first available showtime is selected by default
                    if (item.isAvailable() && first) {
                        // This check immediately re-enters onCheckedChanged through the TimeSlot
                        // branch, which sets selectedShowtime and the price and hint texts. If no
                        // slot is available, nothing is checked and those keep their earlier
                        // values.
                        radio.setChecked(true);
                        first = false;
                    }
                }

                // Unused buttons become INVISIBLE rather than GONE, so they still take their
                // weighted width and each row keeps its spacing. Example: with 15 buttons and 12
                // slots, buttons 12 to 14 are hidden.
                for (int i = showtimes.size(); i < timeButtons.size(); i++) {
                    radio = (RadioButton) timeButtons.get(i);
                    radio.setVisibility(View.INVISIBLE);
                }

            } else if (object instanceof TimeSlot) {

                // Time radios sit in separate row layouts rather than a RadioGroup, so exclusivity
                // is enforced here by unchecking every other button. Those uncheck events are
                // ignored by the enabled test above.
                for (Iterator i = timeButtons.iterator(); i.hasNext();) {
                    RadioButton radio = (RadioButton) i.next();
                    if (radio != button) {
                        radio.setChecked(false);
                    }
                }

                selectedShowtime = (TimeSlot) object;

                String str = selectedShowtime.getPrice();

                // The price and edition rows are shown only for non-empty values and removed with
                // GONE otherwise.
                if (str != null && str.length() > 0) {
                    str = "票价：" + str;
                    priceText.setText(str);
                    priceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setVisibility(View.GONE);
                }

                str = selectedShowtime.getEdition();

                if (str != null && str.length() > 0) {
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText(selectedShowtime.getEdition());
                } else {
                    hintText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == shareButton) {
            // When selectedShowtime is set, selectedSchedule is too, because a time radio only
            // gets a TimeSlot tag after its day was checked.
            if (selectedShowtime == null) {
                CustomToast.makeText(this, "请选择场次").show();
            } else {
                Intent intent = new Intent(this, ShareToSMS.class);
                intent.putExtra("extra_maid", maid);
                intent.putExtra("extra_cinema_id", cinema.getId());
                // The schedule extra is the day text and the slot time joined by a single space.
                intent.putExtra("extra_schedule", selectedSchedule.getDayText() + " " + selectedShowtime.getTime());
                startActivity(intent);
            }
        } else if (v == openAppButton) {
            // getLaunchIntentForPackage returns null when the package is not installed, which
            // leads to the install prompt dialog instead.
            Intent intent = getPackageManager().getLaunchIntentForPackage("cn.buding.moviecoupon");
            if(intent != null){
                startActivity(intent);
            } else {
                // Managed dialog; onCreateDialog builds it for id 103.
                showDialog(103);
            }
        } else if (v == phoneButton){
            IntentHelper.showDialNumbers(this, cinema.getTel());
        } else if (v == mapButton){
            IntentHelper.openMap(this, cinema.getLocation());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int id = this.getIntent().getIntExtra("extra_cinema_id", 0);
        maid = (ItemKey) getIntent().getSerializableExtra("extra_maid");

        movie = (MTimeItem) AppState.getMaidByKey(maid);
        cinema = AppState.findRecordById(id);

        // The cinema id defaults to 0 when the extra is absent. If either lookup fails, the
        // activity finishes before any view is filled, and the return keeps the rest of onCreate
        // from dereferencing null.
        if (movie == null || cinema == null) {
            this.finish();
            return;
        }

        // Showtimes for this movie grouped per day; this list drives both the button count below
        // and selectDefaultDay.
        schedules = cinema.getShowtimes(movie.getMovieId());

        cinemaNameText.setText(cinema.getName());
        tvTitle.setText(movie.getTitle());

        ViewUtils.setTextAndToggleOne(this.addressText, cinema.getAddress(), R.id.cinema_district);

        ViewUtils.setTextAndToggleOne(distanceText, cinema.getDistanceText(this), R.id.distance_icon);

        // The map button is offered only when the cinema's location reports itself valid.
        if (mapButton != null) {
            if (cinema.getLocation().isValid()) {
                mapButton.setVisibility(View.VISIBLE);
            } else {
                mapButton.setVisibility(View.GONE);
            }
        }

        ViewUtils.setTextAndToggleTwo(locationText, cinema.getTel(), R.id.ic_btn_call, R.id.label_tel);

        ViewUtils.updateDividersForActivity(new View[] { addressText, locationText, null }, 
                new int[] { R.id.address_divider, R.id.location_divider });

        // Finds the largest slot count of any day, so one set of buttons fits every day.
        int maxCount = 0;
        DailySchedule schedule;
        int count;
        for (Iterator i = schedules.iterator(); i.hasNext();) {
            schedule = (DailySchedule) i.next();
            count = schedule.getSlots().size();
            if (count > maxCount) {
                maxCount = count;
            }
        }

        // time buttons come in rows of five, at most 100 buttons in total
        int total = (int) (Math.ceil(maxCount / 5.0F) * 5.0);

        // Rounds up to whole rows: 12 slots give ceil(12 / 5.0) = 3 rows, so 15 buttons, and 0
        // slots give no buttons at all. A result above 100 is clamped to 100, which is 20 rows.
        if (total > 100) {
            total = 100;
        }

        LinearLayout layout = null;
        RadioButton radio = null;
        LinearLayout.LayoutParams lp = null;

        for (int i = 0; i < total; i++) {
            // A new row layout starts at every fifth button, so layout is never null when the
            // button is added below.
            if (i % 5 == 0) {
                layout = new LinearLayout(this);
                this.timeLayout.addView(layout);
            }

            radio = (RadioButton) getLayoutInflater().inflate(R.layout.schedule_item, null);
            // A fixed width of 60 with weight 1 lets the five buttons of a row share the leftover
            // width evenly.
            lp = new LinearLayout.LayoutParams(60, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            radio.setLayoutParams(lp);

            // Left and right backgrounds mark the row edges. Since total is always a multiple of
            // five, the i == total - 1 case coincides with i % 5 == 4.
            if (i % 5 == 0) {
                radio.setBackgroundResource(R.drawable.radio_time_left);
            } else if (i % 5 == 4 || i == total - 1) {
                radio.setBackgroundResource(R.drawable.radio_time_right);
            } else {
                radio.setBackgroundResource(R.drawable.radio_time);
            }

            // Time radios report to the same onCheckedChanged as the day radios.
            radio.setOnCheckedChangeListener(this);

            timeButtons.add(radio);

            layout.addView(radio);
        }

        // Runs last because checking a day fills timeButtons, which must already exist.
        selectDefaultDay();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Only id 103 is built here; other ids go to the base class. The positive button hands off
        // to DownloadClickListener, and the negative one only dismisses.
        switch (id) {
            case 103:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提醒");
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setMessage("如需手机购票，您手机上需安装\"布丁电影票\"软件，点击\"确定\"去安装");
                builder.setPositiveButton("确定", new DownloadClickListener(this));
                builder.setNegativeButton("取消", null);
                dialog = builder.create();
                break;

            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
}
