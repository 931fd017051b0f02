/*
 * Drives an item detail screen that reads an ItemKey and category from the intent. It resolves the
 * cached list for the key's pageIndex, finds the item, sets the prev/next buttons, then either
 * fetches the item or binds it at once. Subclasses supply the header layout and extend bindData
 * for their own fields. Prev/next go through openAdjacent, which starts a new detail screen for
 * the neighbouring item and finishes this one, or asks createLoadTask for more items past the end.
 * Comments appear under the header; a long-press context menu acts on the one at commentIndex.
 */
package iw.avatar.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import iw.avatar.R;
import iw.avatar.activity.adapter.MessageAdapter;
import iw.avatar.database.FavoriteDao;
import iw.avatar.log.AvatarLog;
import iw.avatar.log.LogCategory;
import app.avatar.model.ActivityItem;
import app.avatar.model.CommentItem;
import app.avatar.model.ItemKey;
import iw.avatar.model.enums.CodedEnum;
import iw.avatar.model.enums.EventType;
import iw.avatar.model.enums.GroupBuyTab;
import iw.avatar.model.enums.SearchMode;
import iw.avatar.model.enums.VenueType;
import iw.avatar.task.ActionTask;
import iw.avatar.task.CityActivityTask;
import iw.avatar.task.DeleteActivityCommentTask;
import iw.avatar.task.GroupOnListTask;
import iw.avatar.task.LoadActivityTask;
import iw.avatar.task.LocalShopTask;
import iw.avatar.task.ShopSearchTask;
import iw.avatar.task.TicketTask;
import iw.avatar.task.VoteTask;
import iw.avatar.util.AppState;
import iw.avatar.util.CacheList;
import iw.avatar.util.Callback;
import iw.avatar.util.CompatHelper;
import iw.avatar.util.IntentHelper;
import iw.avatar.util.ViewUtils;
import iw.avatar.widget.AsyncImageView;
import iw.avatar.widget.CustomToast;
import iw.avatar.widget.LoadMoreFooter;
import iw.avatar.widget.dialog.DropDownPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 美景活动详情页面基类
 * <p>
 */
public abstract class SlideBaseMActivity extends BaseActivity implements View.OnClickListener {

    private Button nextButton, prevButton, commentButton, collectButton,
            menuButton;
    LoadMoreFooter loadMoreFooter;
    /** 点赞 */
    protected CheckBox likeCheck;
    private CheckBox commentCheck;
    /** 图片 */
    protected AsyncImageView pictureView;
    /** 标题 */
    protected TextView titleView;
    /** 地址 */
    protected TextView subtitleView;
    /** 距离 */
    protected TextView addressView;
    /** 电话 */
    protected TextView priceView;
    /** 美景为动态生成，故含有一个header的view */
    protected View headerView;
    /** 美景的地图入口 View */
    private View authorView;
    /** 美景的电话 View */
    private View ownerView;
    /**
     * Category from the intent; it selects the task createLoadTask builds and is forwarded when
     * moving to a neighbouring item.
     */
    private CodedEnum category = null;
    /**
     * Index of currentItem in dataList, found by indexOfId; it keeps its default 0 when pageIndex
     * is 1 and is -1 when the id is absent.
     */
    protected int position;
    protected ActivityItem currentItem;
    /**
     * Key of the shown item; openAdjacent overwrites its itemId and site and reuses it for the
     * next screen.
     */
    protected ItemKey maidRef;
    protected Resources resources;
    /** 数据来源 */
    private CacheList dataList;
    /**
     * Comment rows shown under the header; commentIndex points into this list.
     */
    private List comments;
    /**
     * Comment the context menu acts on; onCreateContextMenu adds nothing when it is out of range.
     */
    int commentIndex;
    /**
     * Set while openAdjacent navigates or loads more, so repeated taps return early.
     */
    boolean busy;
    boolean firstLoad = true;
    boolean autoFetch = true;
    DropDownPopup menuDialog;
    private Callback successHandler, failHandler;
    BaseAdapter emptyAdapter = new MessageAdapter(this, new ArrayList<>());

    /**
     * Fills the header from currentItem, so currentItem must be non-null and initElement must have
     * run. Subclasses call this first and then fill their own views.
     */
    protected void bindData(){
        titleView.setText(currentItem.getTitle());
        if (pictureView != null) {
            pictureView.loadImage(currentItem.getSmallPicUrl());
        }

        // The comment list is cleared before a new adapter is set over it, so each bind starts
        // with an empty comment section.
        comments = AppState.getSearchRecordList();
        comments.clear();
        commentAdapter = new MessageAdapter(this, comments);
        listview.setAdapter(commentAdapter);

        ViewUtils.setTextAndToggleOne(subtitleView,
                currentItem.getAddress(), R.id.activity_address_row);
        ViewUtils.setTextAndToggleOne(addressView,
                currentItem.getDistanceText(this), R.id.activity_distance_menu_item);

        // The map entry is shown only for a valid location, since tapping it passes that location
        // to IntentHelper.openMap.
        if (authorView != null) {
            if (currentItem.getLocation().isValid()) {
                authorView.setVisibility(View.VISIBLE);
            } else {
                authorView.setVisibility(View.GONE);
            }
        }

        ViewUtils.setTextAndToggleTwo(priceView, currentItem.getTel(), R.id.activity_tel_menu_item, R.id.activity_cut_menu_item);

        // 更新美景的收藏状态
        updateFavoriteButton();
        // 更新美景的评论状态
        updateCommentCount();
        updateLikeState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    /**
     * 在不同活动的查询中, 美景的索引大小不一样
     * 
     * @param id
     *            活動ID
     * @return 活動定界，找不到返回 -1
     */
    final int indexOfId(int id) {
        // Linear scan that compares ids only, so the first matching id wins regardless of site;
        // with ids [7, 9, 9] and id 9 it returns 1.
        if (dataList == null) {
            return -1;
        }

        for (int i = 0; i < dataList.size(); ++i) {
            if (((ActivityItem) dataList.get(i)).getId() == id) {
                return i;
            }
        }

        return -1;
    }

    @Override
    protected int getLayout() {
        return R.layout.slide_activity_page;
    }

    @Override
    protected void initElement() {
        super.initElement();

        listview = (ListView) findViewById(R.id.comment_list);

        // The header is added before any adapter is set; bindData sets the adapter later.
        headerView = getLayoutInflater().inflate(getHeaderLayout(), null);
        listview.addHeaderView(headerView);

        pictureView = (AsyncImageView) findViewById(R.id.container_picture);
        if (pictureView != null) {
            pictureView.setOnClickListener(this);
        }

        nextButton = (Button) findViewById(R.id.view_next_activity);
        prevButton = (Button) findViewById(R.id.view_prev_activity);
        commentButton = (Button) findViewById(R.id.share_friends_points);
        collectButton = (Button) findViewById(R.id.collect_activity);
        
        menuButton = (Button) findViewById(R.id.more_operate);

        // These widgets live inside the inflated header, so they are looked up through headerView.
        likeCheck = (CheckBox) headerView.findViewById(R.id.maid_like_btn); 
        titleView = (TextView) headerView.findViewById(R.id.CAtextSubject);
        commentCheck = (CheckBox) headerView.findViewById(R.id.view_check_comments);

        ownerView = headerView.findViewById(R.id.activity_tel_menu_item);
        authorView = headerView.findViewById(R.id.activity_address_menu_item);
        subtitleView = (TextView) headerView.findViewById(R.id.second_address);
        addressView = (TextView) headerView.findViewById(R.id.distance);
        priceView = (TextView) headerView.findViewById(R.id.phone_number);

        if (ownerView != null) {
            ownerView.setOnClickListener(this);
        }

        if (authorView != null) {
            authorView.setOnClickListener(this);
        }

        listview.setOnItemLongClickListener(new ItemLongClickSelectListener(this));
        listview.setOnItemClickListener(new ItemClickLongPressListener(this));

        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);

        if (likeCheck != null) {
            likeCheck.setOnClickListener(this);
        }

        if (menuButton != null) {
            menuButton.setOnClickListener(this);
        }

        // 异步加载的处理器
        successHandler = new LoadDataListener(this);
        failHandler = new RefreshListener(this);

        // 为ListView上下文菜单注册
        registerForContextMenu(listview);

        // The footer starts hidden and reset. It builds its own load tasks from ContentTaskFactory
        // and reports back through the loaded and hide listeners.
        loadMoreFooter = new LoadMoreFooter(this);
        loadMoreFooter.setVisibility(View.GONE);
        loadMoreFooter.reset();
        loadMoreFooter.setTaskFactory(new ContentTaskFactory(this));
        loadMoreFooter.setOnLoadedListener(new NotifyAdapterListener(this));
        loadMoreFooter.setOnHideListener(new HideBannerListener(this));

        listview.addFooterView(loadMoreFooter);

        commentCheck.setOnCheckedChangeListener(new ViewModeCheckListener(this));
    }

    /**
     * Trace with size 5, position 4 and offset 1: newIndex is 5, so a load task for 15 more items
     * runs with the success and fail handlers, busy stays true and no screen opens. From position
     * 0 with offset -1, newIndex is -1, busy is cleared and nothing else happens.
     */
    protected final void openAdjacent(int offset) {
        if (busy || dataList == null) {
            return;
        }

        // 防止重复触发
        busy = true;

        // 计算美景在前后中的定界(Index)信息
        int newIndex = position + offset;

        // 有效性检查
        if (newIndex < 0 || newIndex >= dataList.size()) {
            // Out of range clears busy; the load branch below sets it again when it starts a task.
            busy = false;
        }

        // 如果数据不够，动态加载更多
        ActionTask action = createLoadTask();
        // More items are requested only when moving past the end and the site and category give a
        // load task.
        if (newIndex >= dataList.size() && action != null) {
            busy = true;
            action.setParams(15);
            action.setOnExecuteSuccessHandler(successHandler);
            action.setOnExecuteFailHander(failHandler);
            action.execute();
        }

        if (newIndex >= 0 && newIndex < dataList.size()) {
            ActivityItem item = (ActivityItem) dataList.get(newIndex);
            // maidRef keeps its pageIndex, so the next screen reads the same cached list.
            maidRef.itemId = item.getId();
            maidRef.site = item.getSite();
            Intent intent = IntentHelper.getIntentForSite(this,
                    item.getSite());
            intent.putExtra("extra_maid", maidRef);
            intent.putExtra("extra_category", category);
            startActivity(intent);
            // The slide direction follows the offset; any other offset keeps the default
            // transition.
            if (offset == 1) {
                CompatHelper.overrideTransition(this, R.anim.slide_in_right,
                        R.anim.slide_out_left);
            } else if (offset == -1) {
                CompatHelper.overrideTransition(this, R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }

            // This screen closes, so stepping through items does not stack activities.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Code below uses prevButton and nextButton, which initElement assigns.
        busy = false;
        resources = getResources();

        // 从上一步传递信息
        maidRef = (ItemKey) this.getIntent().getSerializableExtra("extra_maid");
        category = (CodedEnum) this.getIntent().getSerializableExtra("extra_category");

        // pageIndex唯一对应dataList
        if (maidRef.pageIndex == -1) {
            // A pageIndex of -1 becomes 1 before it is used as the cache key.
            maidRef.pageIndex = 1;
        }
        dataList = AppState.getCacheByKey(maidRef.pageIndex);
        // First lookup by id and site; when pageIndex is not 1, the item at the id's position may
        // replace it.
        currentItem = dataList.findByDayAndSite(maidRef.itemId, maidRef.site);

        // 如果是第一页，前后按钮禁用
        if (maidRef.pageIndex != 1) {
            // 禁用上一步或下一步按钮
            position = indexOfId(maidRef.itemId);
            // Only a found position replaces currentItem; -1 keeps the item from the first lookup.
            if (position >= 0) {
                currentItem = (ActivityItem)dataList.get(position);
            }
            if (position == 0) {
                prevButton.setEnabled(false);
            }

            // Next stays enabled on the last item when a load task can fetch more.
            if (position == dataList.size() - 1 && createLoadTask() == null) {
                nextButton.setEnabled(false);
            }
        } else {
            nextButton.setEnabled(false);
            prevButton.setEnabled(false);
        }

        // 找不到对应的美景时结束
        if (currentItem == null) {
            AvatarLog.error(LogCategory.ACTIVITY, "activity is null, " + maidRef.itemId);
            finish();
        } else {
            String msg = ", ID: " + maidRef.itemId;
            if (dataList != null) {
                // With a list present, the message is replaced rather than appended: position 2 of
                // 10 logs "Index: 2/10" without the id.
                msg = "Index: " + position + "/" + dataList.size();
            }

            AvatarLog.debug(LogCategory.ACTIVITY, msg);

            // An unloaded item is fetched first: the refresh listener handles success and the
            // finish listener handles failure. A loaded item is bound at once.
            if (!currentItem.isLoaded()) {
                LoadActivityTask task = new LoadActivityTask(this, currentItem);
                task.setOnExecuteSuccessHandler(new RefreshDataListener(this));
                task.setOnExecuteFailHander(new FinishActivityListener(this));
                task.execute();
            } else {
                bindData();
            }
        }
    }

    /**
     * 根据来源和分类创建加载更多的任务
     * 
     * @return 加载任务，无分类或来源不支持时返回 null
     */
    private ActionTask createLoadTask() {
        // Without a category nothing can be loaded, which also disables Next on the last item in
        // onCreate.
        if (category == null) {
            return null;
        }

        // category must be the enum type its branch casts to, or a ClassCastException is thrown:
        // VenueType for Douban, EventType for Damai, and GroupBuyTab for GroupOn and for Dianpin
        // categories other than AdvanceSearch and All. Sites without a case return null.
        switch (maidRef.site) {
        case GroupOn:
            break;
        case Douban:
            return new CityActivityTask(this, (VenueType) category, (byte) 0);
        case Dianpin:
            if (category == SearchMode.AdvanceSearch) {
                return new ShopSearchTask(this);
            }
            if (category == SearchMode.All) {
                return new LocalShopTask(this, (SearchMode) category, (byte) 0);
            }
            break;
        case Damai:
            return new TicketTask(this, (EventType) category, (byte) 0);
        default:
            return null;
        }

        // GroupOn 以及其余的 Dianpin 分类
        return new GroupOnListTask(this, (GroupBuyTab) category, (byte) 0);
    }

    @Override
    protected String getLogData() {
        // A site key k and id 42 give "{type:k,id:42}".
        return "{type:" + maidRef.site.getKey() + ",id:" + maidRef.itemId + "}";
    }

    /**
     * 美景收藏更新
     */
    private void updateFavoriteButton() {
        // Queries the favorites store on each call, so the label follows the stored state.
        FavoriteDao dao = FavoriteDao.getInstance(this);
        boolean isCollected = dao.exists(currentItem);
        if (isCollected) {
            collectButton.setText("取消收藏");
        } else {
            collectButton.setText("收藏");
        }
    }

    MessageAdapter commentAdapter;

    /**
     * 美景点赞状态更新，点赞图标跟点赞数的关联更新
     */
    final void updateLikeState() {
        if (likeCheck != null) {
            // The text shows the favor count and the check mirrors isFavored.
            likeCheck.setText("" + currentItem.getFavorCount());
            likeCheck.setChecked(currentItem.isFavored());
        }
    }

    /**
     * 美景评论更新
     */
    final void updateCommentCount() {
        // A negative count leaves the label unchanged; a count of 3 gives the comment string
        // followed by " (3)".
        if (currentItem.getCommentCount() >= 0) {
            commentCheck.setText(getResources().getString(R.string.comment) + " (" + currentItem.getCommentCount() + ")");
        }
    }

    /** 子类提供Header */
    protected abstract int getHeaderLayout();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == nextButton) {
            openAdjacent(1);
        } else if (v == prevButton) {
            openAdjacent(-1);
        } else if (v == collectButton) {
            // Toggles the favorite. Delete uses currentItem's site code and id, while save uses
            // maidRef's site and itemId with the item JSON. Only saving shows a toast, and the
            // label is refreshed after either.
            FavoriteDao dao = FavoriteDao.getInstance(this);
            boolean isCollected = dao.exists(currentItem);
            if (isCollected) {
                FavoriteDao dao2 = FavoriteDao.getInstance(this);
                dao2.delete(currentItem.getSite().getCode(),  currentItem.getId());
            } else {
                dao.save(maidRef.site.getCode(), maidRef.itemId, currentItem.getJson());
                CustomToast.makeText(this, "已添加至收藏夹").show();
            }
            updateFavoriteButton();
        } else if (v == commentButton) {
            Intent intent = new Intent(this, CommentActivity.class);
            intent.putExtra("extra_maid", maidRef);
            startActivity(intent);
        } else if (v == likeCheck) {
            VoteTask vote = new VoteTask(this, currentItem);
            // The vote outcome is handled only through the finally listener.
            vote.setOnFinallyHander(new ShowRetryListener(this));
            vote.execute();
        } else if (v == menuButton) {
            // The popup is built on first use and reused for later taps.
            if (menuDialog == null) {
                menuDialog = new DropDownPopup(this);
                menuDialog.setConfirmListener(new ShareSmsClickListener(this));
                menuDialog.setCancelListener(new ShareSnsClickListener(this));
            }
            menuDialog.showAsDropDown(menuButton);
        } else if (v == authorView) {
            IntentHelper.openMap(this, currentItem.getLocation());
        } else if (v == ownerView) {
            IntentHelper.showDialNumbers(this, currentItem.getTel());
        } else if (v == pictureView) {
            String url = currentItem.getLargePicUrl();
            Intent photo = new Intent(this, PictureOperateActivity.class);
            photo.putExtra("extra_url", url);
            startActivity(photo);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Ids 10, 11 and 12 match the flags added in onCreateContextMenu; each reads the comment
        // at commentIndex, which that method checked when it built the menu.
        switch (item.getItemId()) {
        case 10:
            // 删除评论
            ActionTask dt = new DeleteActivityCommentTask(this, currentItem, ((CommentItem) comments.get(commentIndex)).getId());
            // On success the adapter listener runs; result codes 1 and -1 each get a message.
            dt.setOnExecuteSuccessHandler(new RefreshAdapterListener(this));
            dt.setResultMessage(1, "删除成功");
            dt.setResultMessage(-1, "删除失败，请稍候重试");
            dt.execute();
            break;
        case 11:
            // 在新的窗体中, 打开某个好友
            Intent intent = new Intent(this, FriendsProfileActivity.class);
            intent.putExtra("extra_user_id", ((CommentItem) comments.get(commentIndex)).getProfileAppType());
            startActivity(intent);
            break;
        case 12:
            // 回复评论
            Intent intent2 = new Intent(SlideBaseMActivity.this, CommentActivity.class);
            intent2.putExtra("extra_maid", maidRef);
            intent2.putExtra("extra_comment_id", ((CommentItem) comments.get(commentIndex)).getId());
            startActivity(intent2);
            break;
        default:
            return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // With an out-of-range index the menu gets no items and no header.
        if (commentIndex < 0 || commentIndex >= comments.size()) {
            return;
        }

        menu.setHeaderTitle("评论操作");
        Resources r = getResources();
        menu.setHeaderIcon(r.getDrawable(R.drawable.category_normal));

        final int deleteFlag = 10;
        final int viewProfileFlag = 11;
        final int replyCommentFlag = 12;

        // 参数: Group, ItemId, Order, Title
        CommentItem comment = (CommentItem) comments.get(commentIndex);
        // A comment sent without an account has no profile and is one's own.
        if (comment.getProfile() == null || comment.getProfile().isSelf(this)) {
            menu.add(0, deleteFlag, 0, "删除评论");
        } else {
            menu.add(0, viewProfileFlag, 0, "查看用户详情");
            menu.add(0, replyCommentFlag, 0, "回复评论");
        }

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 从点评页返回时候，更新评论, 这里必须要先检查Null
        if (currentItem != null && currentItem.isLoaded()) {
            // An item still being fetched gets its count later, when it is bound.
            updateCommentCount();
        }

        if (commentAdapter != null) {
            // Redraws the comment rows when the screen comes back to the foreground.
            commentAdapter.notifyDataSetChanged();
        }
    }
}
