/*
 * Shows installed apps across pages on a PageWheelLinearLayout. Page 0 is a row of pinned apps
 * plus an "add" tile, and each later page is a 7×3 grid of non-system apps whose very first tile
 * opens a list of system apps. Apps are gathered once on a background thread from the pinned
 * package names in SqlLiteHelp and the launcher activities in PackageManager. mHandler then builds
 * the AdapterForAppPageLinearLayout and draws one dot per grid page. Each list change edits the
 * shared lists, rebuilds the adapter and resets the page counters, and all of them except
 * addApkInfo post the pinned row to the constructor's handler. Focus moves are tracked through
 * previousPage, currentPage and previousView, which drive the wheel scroll, the page dots and a
 * hover image animated between tiles.
 */
package teldenex.clean.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import teldenex.clean.R;
import teldenex.clean.tools.MeasureUtil;

/**
 * The one instance serves as focus, selection, key and click listener for every page grid, and it
 * is passed four times to each adapter it builds.
 */
public class AppPage extends AbsFragment implements android.view.View.OnFocusChangeListener, android.widget.AdapterView.OnItemSelectedListener, android.view.View.OnKeyListener, android.widget.AdapterView.OnItemClickListener {
    /**
     * Callbacks through which the host takes focus when it leaves this page's grids, and through
     * which it learns whether page 0 or a later page holds focus.
     */
    public static interface upFocusAble {

        void setLeftFocus(View view);

        void setRightFocus(View view);

        /**
         * Called whenever a grid on page 0 gains focus; setFocusEnAble is called instead for any
         * later page.
         */
        void setFocusAble();

        void setFocusEnAble();

        /**
         * Called when UP is pressed in page 0's row, since that row is the top of this page.
         */
        void setFocusView();
    }

    private AdapterForAppPageLinearLayout adapter;
    private PageWheelLinearLayout mPageWheelLinearLayout;
    private RelativeLayout bottomRe;
    private ImageView tipImage;
    private int pageHeight;
    private RobustImageView hoverImage;
    /**
     * Message codes for mHandler: build the adapter after loading, reset the wheel, and then, 200
     * ms after that reset, focus page 0.
     */
    private final int InitData = 1;
    private final int FIRSTFOCUS = 2;
    private final int FIRSTFOCUS_REQUEST = 3;
    /**
     * Tile the hover image was last moved to. When it is null, the next animation starts from the
     * fixed offset alone, as if from a tile at (0,0).
     */
    private View previousView;
    /**
     * Page that held focus before the current change: 0 is the pinned row and n is grid page n.
     * The dot for grid page n is pageLinear child n−1.
     */
    private int previousPage = 0;
    private LinearLayout pageLinear;
    /**
     * sysInfo comes first, then the non-system launcher apps. Grid page p (counting from 1) shows
     * entries (p−1)·21 to p·21−1.
     */
    private List<LocalAppInfo> allPageApkList = new ArrayList<LocalAppInfo>();
    /**
     * Pinned row on page 0. The add paths re-append the info placeholder only while the row holds
     * fewer than seven items, so a full row of seven apps has no add tile.
     */
    private List<LocalAppInfo> commonApkList = new ArrayList<LocalAppInfo>();
    /**
     * Non-system apps that are not pinned; this list feeds the add dialog, and evicted or unpinned
     * apps return here.
     */
    private List<LocalAppInfo> noApkList = new ArrayList<LocalAppInfo>();
    private List<LocalAppInfo> sysApkList = new ArrayList<LocalAppInfo>();
    private Context mContext;
    /**
     * The two placeholder tiles are recognised everywhere by their package value "-1".
     */
    private LocalAppInfo info;
    private LocalAppInfo sysInfo;
    private boolean rightDownFlag = false;
    /**
     * Created during construction, so its messages run on the thread that built this view, not on
     * the loading thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case InitData:
                    // Appends the add tile only if the loaded row has room, e.g. 3 pinned apps
                    // give 4 items.
                    if (commonApkList.size() < 7) {
                        commonApkList.add(info);
                    }

                    adapter = new AdapterForAppPageLinearLayout(mContext, commonApkList, allPageApkList, AppPage.this, AppPage.this, AppPage.this, AppPage.this);

                    mPageWheelLinearLayout.setAdapter(adapter);

                    initPointView(0);
                    break;
                case FIRSTFOCUS:
                    // The focus request is deferred a further 200 ms after the reset, giving the
                    // wheel time to lay out its first page.
                    mPageWheelLinearLayout.reset();
                    mHandler.sendEmptyMessageDelayed(FIRSTFOCUS_REQUEST, 200);
                    break;
                case FIRSTFOCUS_REQUEST:
                    ViewGroup parentsView = (ViewGroup) mPageWheelLinearLayout.getChildAt(0);
                    if (parentsView != null) {
                        int count = parentsView.getChildCount();
                        parentsView.setFocusable(true);
                        // The last child of page 0's container is the one made focusable and
                        // focused.
                        parentsView.getChildAt(count - 1).setFocusable(true);
                        parentsView.getChildAt(count - 1).requestFocus();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private upFocusAble mFocusAble;
    private SqlLiteHelp mSqlLiteHelp;

    public void setmFocusAble(upFocusAble mFocusAble) {
        this.mFocusAble = mFocusAble;
    }

    /**
     * Child 1 of each wheel page container is its GridView; this method focuses page 0's grid and
     * selects its first tile.
     */
    public void childFocus() {
        ViewGroup vG = (ViewGroup) mPageWheelLinearLayout.getChildAt(0);
        if (vG != null) {
            vG.getChildAt(1).setFocusable(true);
            vG.getChildAt(1).requestFocus();
            ((GridView) vG.getChildAt(1)).setSelection(0);
        }
    }

    private Handler mainHandler;

    /**
     * Inflates app_page into this view itself, then initView starts loading. handler later
     * receives the pinned row as what 0 under Bundle key "app".
     */
    public AppPage(Context context, Handler handler) {
        super(context);
        mContext = context;
        mainHandler = handler;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.app_page, this);
        initView(view);
    }

    /**
     * Builds both placeholder tiles, sizes widgets through MeasureUtil scaling, hides the bottom
     * bar and then runs commitApp off the calling thread. The results arrive back through mHandler
     * as InitData.
     */
    private void initView(View rootView) {
        info = new LocalAppInfo();
        info.mPackage = "-1";
        info.name = "添加应用";
        info.iconBitmap = readBitMap(mContext, R.drawable.add_common_icon);
        sysInfo = new LocalAppInfo();
        sysInfo.mPackage = "-1";
        sysInfo.name = "系统应用";
        sysInfo.iconBitmap = readBitMap(mContext, R.drawable.sys_apk);
        mSqlLiteHelp = SqlLiteHelp.getInstance(mContext);
        pageHeight = (int) MeasureUtil.getHeightSize(this.getResources().getDimensionPixelSize(R.dimen.game_page_height));
        mPageWheelLinearLayout = (PageWheelLinearLayout) rootView.findViewById(R.id.app_page_wheel_linear);
        pageLinear = (LinearLayout) findViewById(R.id.app_page_linear);
        RelativeLayout.LayoutParams pageLinearPa = (RelativeLayout.LayoutParams) pageLinear.getLayoutParams();
        pageLinearPa.rightMargin = (int) MeasureUtil.getWidthSize(38);
        pageLinear.setLayoutParams(pageLinearPa);

        hoverImage = (RobustImageView) findViewById(R.id.app_page_hover);
        hoverImage.setImageDrawable(new BitmapDrawable(readBitMap(mContext, R.drawable.local_icon_hover)));

        bottomRe = (RelativeLayout) findViewById(R.id.app_bottom_relative);
        RelativeLayout.LayoutParams bottomReParams = (RelativeLayout.LayoutParams) bottomRe.getLayoutParams();
        bottomReParams.height = (int) MeasureUtil.getHeightSize(117);
        bottomRe.setLayoutParams(bottomReParams);
        bottomRe.setVisibility(View.GONE);

        tipImage = (ImageView) findViewById(R.id.app_tip_image);
        tipImage.setBackgroundDrawable(new BitmapDrawable(readBitMap(mContext, R.drawable.tip)));
        RelativeLayout.LayoutParams tipImagePa = (RelativeLayout.LayoutParams) tipImage.getLayoutParams();
        tipImagePa.height = (int) MeasureUtil.getHeightSize(300);
        tipImagePa.topMargin = (int) MeasureUtil.getHeightSize(780);
        tipImage.setLayoutParams(tipImagePa);

        new Thread(new Runnable() {
            @Override
            public void run() {
                commitApp();

            }
        }).start();
    }

    /**
     * Draws one dot per 21 entries of allPageApkList, rounded up, and selects dot pos: 21 entries
     * give 1 dot, 22 give 2, an empty list gives none. Page 0 has no dot.
     */
    private void initPointView(int pos) {
        pageLinear.removeAllViews();
        int pages = 0;
        if (allPageApkList.size() % 21 == 0) {
            pages = allPageApkList.size() / 21;
        } else {
            pages = allPageApkList.size() / 21 + 1;
        }
        for (int i = 0; i < pages; i++) {
            ImageView image = new ImageView(mContext);
            if (i == pos) {
                image.setImageResource(R.drawable.point_select);
            } else {
                image.setImageResource(R.drawable.point_normal);
            }
            LinearLayout.LayoutParams imagePa
                    = new LinearLayout.LayoutParams((int) MeasureUtil.getWidthSize(20), (int) MeasureUtil.getHeightSize(20));
            imagePa.bottomMargin = (int) MeasureUtil.getHeightSize(27);
            pageLinear.addView(image, imagePa);
        }
    }

    public void addApkInfo(String pkgName, boolean focusable) {
        // An already listed package returns at once, without rebuilding anything.
        for (int i = 0; i < allPageApkList.size(); i++) {
            if (pkgName.equals(allPageApkList.get(i).mPackage)) {
                return;
            }
        }
        try {
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
            LocalAppInfo appInfo = new LocalAppInfo();
            appInfo.name = info.loadLabel(pm).toString();
            appInfo.mPackage = info.packageName;
            // Icons that are not bitmaps are drawn into one, so every tile holds a Bitmap.
            appInfo.iconBitmap = iconBitmap(info.loadIcon(pm));
            try {
                PackageInfo pgInfo = pm.getPackageInfo(appInfo.mPackage, 0);
                appInfo.versionCode = pgInfo.versionCode + "";
                appInfo.versionName = pgInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                appInfo.versionCode = "";
                appInfo.versionName = "";
                e.printStackTrace();
            }
            // New apps are appended, not placed in label order, and go into both the grid and the
            // add dialog's list. An unknown package adds nothing, but the adapter below is still
            // rebuilt.
            allPageApkList.add(appInfo);
            noApkList.add(appInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        adapter = new AdapterForAppPageLinearLayout(mContext, commonApkList, allPageApkList, AppPage.this, AppPage.this, AppPage.this, AppPage.this);
        // Zeroing the counters and previousView makes the next focus gain act as a fresh entry:
        // grid selection 0, and hover starting from the fixed offset.
        previousPage = 0;
        currentPage = 0;
        previousView = null;
        mPageWheelLinearLayout.setAdapter(adapter, focusable, 1);
        initPointView(0);
    }

    /**
     * Removes the first entry with this package from the grid list and from whichever of the row
     * or the add list holds it. The database entry is deleted only for a pinned app. The adapter
     * is rebuilt and the row posted even when nothing matched. Any exception ends the method
     * silently, possibly before the post.
     */
    public void minusApkInfo(String pkgName, boolean focusable) {
        try {
            for (int i = 0; i < allPageApkList.size(); i++) {
                if (pkgName.equals(allPageApkList.get(i).mPackage)) {
                    LocalAppInfo ap = allPageApkList.get(i);
                    allPageApkList.remove(i);
                    if (commonApkList.contains(ap)) {
                        commonApkList.remove(ap);
                        mSqlLiteHelp.deleteLocal(ap.mPackage);
                        // A full row had no placeholder; the freed place gets it back.
                        if (!commonApkList.contains(info)) {
                            commonApkList.add(info);
                        }
                    } else {
                        noApkList.remove(ap);
                    }

                    break;
                }
            }
            adapter = new AdapterForAppPageLinearLayout(mContext, commonApkList, allPageApkList, AppPage.this, AppPage.this, AppPage.this, AppPage.this);
            previousPage = 0;
            currentPage = 0;
            previousView = null;
            mPageWheelLinearLayout.setAdapter(adapter, focusable, 1);
            initPointView(0);

            Message msg = new Message();
            Bundle data = new Bundle();
            // The live pinned list is sent as the single element of the list, not copied item by
            // item.
            ArrayList list = new ArrayList();
            list.add(commonApkList);
            data.putParcelableArrayList("app", list);
            msg.setData(data);
            msg.what = 0;
            mainHandler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    /**
     * Scrolls the wheel and keeps previousPage, currentPage and the dots in step with it. Page 0
     * is 340 scaled pixels tall, so scrolls to and from it use exactly that amount instead of y.
     */
    @Override
    public void smoothScrollBy(int x, int y) {
        // A missing dot makes getChildAt return null. The resulting exception is dropped, leaving
        // the counters as they were at that step.
        try {
            if (mPageWheelLinearLayout.getCurrentPos() == 0) {
                // On page 0, upward scrolls are ignored because nothing lies above it.
                if (y > 0) {
                    mPageWheelLinearLayout.smoothScrollBy(x, (int) MeasureUtil.getHeightSize(340));
                }
            } else if (mPageWheelLinearLayout.getCurrentPos() == 1) {
                if (y < 0) {
                    mPageWheelLinearLayout.smoothScrollBy(x, -(int) MeasureUtil.getHeightSize(340));
                } else {
                    mPageWheelLinearLayout.smoothScrollBy(x, y);
                    // Moving down from grid page 1 selects dot 1 and jumps both counters to 2.
                    if (adapter.getCount() > 2) {
                        ((ImageView) pageLinear.getChildAt(1)).setImageResource(R.drawable.point_select);
                        ((ImageView) pageLinear.getChildAt(0)).setImageResource(R.drawable.point_normal);
                        previousPage = 2;
                        currentPage = 2;
                    }
                }
            } else {
                mPageWheelLinearLayout.smoothScrollBy(x, y);
                // Down example: previousPage 2 and an adapter count of 4 select dot 2, clear dot 1
                // and give page 3. Up example: previousPage 3 selects dot 1, clears dot 2 and
                // gives page 2.
                if (y > 0) {
                    if (adapter.getCount() > previousPage + 1) {
                        ((ImageView) pageLinear.getChildAt(previousPage)).setImageResource(R.drawable.point_select);
                        ((ImageView) pageLinear.getChildAt(previousPage - 1)).setImageResource(R.drawable.point_normal);
                        currentPage = ++previousPage;
                    }
                } else {
                    ((ImageView) pageLinear.getChildAt(previousPage - 2)).setImageResource(R.drawable.point_select);
                    ((ImageView) pageLinear.getChildAt(previousPage - 1)).setImageResource(R.drawable.point_normal);
                    currentPage = --previousPage;
                }
            }
        } catch (Exception e) {
        }
    }

    private int currentPage;
    private GridView currentGridView;
    private GridView previousGridView;
    private MyAlertDialog_AddCommon commonDialog;
    private MyAlertDialog_AddSys sysDialog;
    private MyAlertDialog_AppMenu menuDialog;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            hoverImage.setVisibility(View.VISIBLE);
            // Each page grid carries its page index as its tag: 0 for the row, n for grid page n.
            currentPage = (Integer) v.getTag();
            currentGridView = (GridView) v;
            // With no anchor tile, which is the case after a rebuild or dismissHover, the grid
            // starts at its first tile.
            if (previousView == null) {
                currentGridView.setSelection(0);
            }
            if (currentPage == 0) {
                mFocusAble.setFocusAble();
            } else {
                mFocusAble.setFocusEnAble();
            }
            if (currentPage > previousPage) {
                // Leaving page 0 scrolls by its 340 scaled pixels; every later page scrolls by
                // all_page_wheel_height.
                if (previousPage == 0) {
                    mPageWheelLinearLayout.smoothScrollBy(0, (int) MeasureUtil.getHeightSize(340));
                } else {
                    mPageWheelLinearLayout.smoothScrollBy(0, (int) MeasureUtil.getHeightSize(this.getResources().getDimensionPixelSize(R.dimen.all_page_wheel_height)));
                }
                // Keeps the column when moving down, clamped to the target page's last app. E.g.
                // with 25 entries, tile 20 on page 1 maps to tile 3 on page 2.
                int selectPos = getDownSelectPos(previousGridView.getSelectedItemPosition(), currentPage - 1, allPageApkList.size());
                // A changed selection moves the hover through onItemSelected; otherwise no
                // selection event fires, so the hover is animated here.
                if (currentGridView.getSelectedItemPosition() != selectPos && !rightDownFlag) {
                    currentGridView.setSelection(selectPos);
                } else {
                    View selectView = currentGridView.getSelectedView();
                    float px = 0, py = 0;
                    if (previousView == null) {
                        px += MeasureUtil.getWidthSize(100);
                        py += MeasureUtil.getHeightSize(80);
                    } else {
                        px = previousView.getX() + MeasureUtil.getWidthSize(100);
                        py = previousView.getY() + MeasureUtil.getHeightSize(80);
                    }
                    TranslateAnimation ani = new TranslateAnimation(px, selectView.getX() + MeasureUtil.getWidthSize(100), py, selectView.getY() + MeasureUtil.getHeightSize(80));
                    ani.setFillAfter(true);
                    ani.setDuration(300);
                    hoverImage.startAnimation(ani);
                    previousView = selectView;
                }
                // Make the grids on both neighbouring wheel pages focusable, so the D-pad can
                // reach them. Past the end, getChildAt gives null, which is skipped.
                rightDownFlag = false;
                int currentPos = mPageWheelLinearLayout.getCurrentPos();
                if (currentPos > 0) {
                    ViewGroup vG = (ViewGroup) mPageWheelLinearLayout.getChildAt(currentPos - 1);
                    if (vG != null) {
                        vG.getChildAt(1).setFocusable(true);
                    }
                }
                try {
                    ViewGroup vG = (ViewGroup) mPageWheelLinearLayout.getChildAt(currentPos + 1);
                    if (vG != null) {
                        vG.getChildAt(1).setFocusable(true);
                    }
                } catch (Exception e) {
                }

                // Coming from page 0, dot 0 is already selected by initPointView, so the dots
                // change only between two grid pages.
                if (previousPage != 0) {
                    ((ImageView) pageLinear.getChildAt(currentPage - 1)).setImageResource(R.drawable.point_select);
                    ((ImageView) pageLinear.getChildAt(previousPage - 1)).setImageResource(R.drawable.point_normal);
                }
            } else if (currentPage < previousPage) {
                int selectPos;
                // Going up to page 0 keeps the same index, which is clamped below to the row's
                // length.
                if (currentPage == 0) {
                    selectPos = previousGridView.getSelectedItemPosition();
                    mPageWheelLinearLayout.smoothScrollBy(0, -(int) MeasureUtil.getHeightSize(340));
                } else {
                    // Going up between grid pages lands on the bottom row of the same column, e.g.
                    // tile 3 becomes tile 17.
                    selectPos = getUpSelectPos(previousGridView.getSelectedItemPosition());
                    mPageWheelLinearLayout.smoothScrollBy(0, -(int) MeasureUtil.getHeightSize(this.getResources().getDimensionPixelSize(R.dimen.all_page_wheel_height)));
                }
                // E.g. a row of 5 tiles turns a target of 6 into 4.
                if (currentGridView.getChildCount() <= selectPos) {
                    selectPos = currentGridView.getChildCount() - 1;
                }
                if (currentGridView.getSelectedItemPosition() != selectPos) {
                    currentGridView.setSelection(selectPos);
                } else {
                    View selectView = currentGridView.getSelectedView();
                    TranslateAnimation ani = new TranslateAnimation(previousView.getX() + MeasureUtil.getWidthSize(100), selectView.getX() + MeasureUtil.getWidthSize(100), previousView.getY() + MeasureUtil.getHeightSize(80), selectView.getY() + MeasureUtil.getHeightSize(80));
                    ani.setFillAfter(true);
                    ani.setDuration(300);
                    hoverImage.startAnimation(ani);
                    previousView = selectView;
                }

                // Leaving grid page 1 for page 0 leaves the dots unchanged, and page 0 has no dot
                // to select.
                if (previousPage != 1) {
                    if (currentPage > 0) {
                        ((ImageView) pageLinear.getChildAt(currentPage - 1)).setImageResource(R.drawable.point_select);
                        ((ImageView) pageLinear.getChildAt(previousPage - 1)).setImageResource(R.drawable.point_normal);
                    }
                }
            } else {
                // Same page with no anchor tile: the hover is placed at the fixed offset and
                // anchored to the first tile.
                View view = currentGridView.getChildAt(0);
                if (previousView == null) {
                    TranslateAnimation ani = new TranslateAnimation(MeasureUtil.getWidthSize(100), MeasureUtil.getWidthSize(100), MeasureUtil.getHeightSize(80), MeasureUtil.getHeightSize(80));
                    ani.setFillAfter(true);
                    ani.setDuration(300);
                    hoverImage.startAnimation(ani);
                    previousView = view;
                }
            }
            // Must be updated after the comparisons above, which read the old values.
            previousPage = currentPage;
            previousGridView = currentGridView;

            int currentPos = mPageWheelLinearLayout.getCurrentPos();
            if (currentPos > 0) {
                ViewGroup vG = (ViewGroup) mPageWheelLinearLayout.getChildAt(currentPos - 1);
                if (vG != null) {
                    vG.getChildAt(1).setFocusable(true);
                }
            }
            try {
                ViewGroup vG = (ViewGroup) mPageWheelLinearLayout.getChildAt(currentPos + 1);
                if (vG != null) {
                    vG.getChildAt(1).setFocusable(true);
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    break;
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);

    }

    /**
     * Runs on a background thread. It puts each launcher app other than this one into sysApkList
     * if it is a system app. Otherwise it goes into allPageApkList, and also into the pinned row
     * when its package is stored in SqlLiteHelp, or the add list when it is not.
     */
    private void commitApp() {
        // Added first, so the system-apps tile is always index 0, i.e. the first tile of grid page
        // 1.
        allPageApkList.add(sysInfo);
        ArrayList<String> localList = mSqlLiteHelp.queryLocal();
        PackageManager pm = mContext.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, PackageManager.GET_INTENT_FILTERS);
        // Sorting by display name gives both the grids and the pinned row label order.
        Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(pm));
        for (ResolveInfo reInfo : resolveInfos) {

            LocalAppInfo appInfo = new LocalAppInfo();
            appInfo.mPackage = reInfo.activityInfo.packageName;
            if (!appInfo.mPackage.equals(mContext.getPackageName())) {
                PackageInfo pgInfo = null;
                try {
                    pgInfo = pm.getPackageInfo(appInfo.mPackage, 0);
                    appInfo.name = pgInfo.applicationInfo.loadLabel(pm).toString();
                    appInfo.versionCode = pgInfo.versionCode + "";
                    appInfo.versionName = pgInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    appInfo.versionCode = "";
                    appInfo.versionName = "";
                    e.printStackTrace();
                }
                // An app whose package info cannot be read is left out of every list.
                if (pgInfo != null) {
                    appInfo.iconBitmap = iconBitmap(reInfo.loadIcon(pm));
                    if ((pgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                        sysApkList.add(appInfo);
                    } else {
                        allPageApkList.add(appInfo);
                        if (localList.contains(appInfo.mPackage)) {
                            commonApkList.add(appInfo);
                        } else {
                            noApkList.add(appInfo);
                        }
                    }
                }
            }

        }
        // The UI is built on mHandler's thread only after every list has been filled.
        mHandler.sendEmptyMessage(InitData);

        Message msg = new Message();
        Bundle data = new Bundle();
        ArrayList list = new ArrayList();
        list.add(commonApkList);
        data.putParcelableArrayList("app", list);
        msg.setData(data);
        msg.what = 0;
        mainHandler.sendMessage(msg);
    }

    @Override
    public void initFocus(boolean isNext) {
    }

    @Override
    public void dismissHover() {
        if (hoverImage != null) {
            hoverImage.clearAnimation();
            hoverImage.setVisibility(View.GONE);
            previousView = null;
            previousPage = 0;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            if (previousView == null) {
                TranslateAnimation ani = new TranslateAnimation(MeasureUtil.getWidthSize(100), view.getX() + MeasureUtil.getWidthSize(100), MeasureUtil.getHeightSize(80), view.getY() + MeasureUtil.getHeightSize(80));
                ani.setFillAfter(true);
                ani.setDuration(300);
                hoverImage.startAnimation(ani);
            } else {
                TranslateAnimation ani = new TranslateAnimation(previousView.getX() + MeasureUtil.getWidthSize(100), view.getX() + MeasureUtil.getWidthSize(100), previousView.getY() + MeasureUtil.getHeightSize(80), view.getY() + MeasureUtil.getHeightSize(80));
                ani.setFillAfter(true);
                ani.setDuration(300);
                hoverImage.startAnimation(ani);
            }
        }
        // The anchor is replaced even when view is null, so the next move then starts from the
        // offset alone.
        previousView = view;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Adds two rows of 7, moving a top-row index in a 3-row grid to the bottom row of the same
     * column, e.g. 2 becomes 16.
     */
    public int getUpSelectPos(int select) {
        int pos = 0;


        pos += 14;


        return pos + select;
    }

    // Keeps the column (7 per row) when moving down a page, clamped to the last app of that page.
    public int getDownSelectPos(int select, int page, int size) {
        // E.g. with 25 entries, select 20 and page 1: pos 6, and 21+6 ≥ 25, so pos becomes 25−21−1
        // = 3.
        int pos = 0;

        pos += select % 7;

        if (page * 7 * 3 + pos >= size) {
            pos = size - page * 7 * 3 - 1;
        }

        return pos;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
            int currentPos = currentGridView.getSelectedItemPosition();
            LocalAppInfo selectInfo = null;
            LocalAppInfo sysInfo = null;
            if (commonApkList.size() > currentPos) {
                selectInfo = commonApkList.get(currentPos);
            }

            // Both lists are read at the same grid index. The grid-list value is used only on page
            // 1, where that index is also its list index.
            if (allPageApkList.size() > currentPos) {
                sysInfo = allPageApkList.get(currentPos);
            }

            if (currentPage == 0) {
                // Page 0's add tile and page 1's system-apps tile consume MENU without showing a
                // menu.
                if (selectInfo != null && selectInfo.mPackage.equals("-1")) {
                    return true;
                } else {
                    menuDialog = new MyAlertDialog_AppMenu(mContext, false);
                    // On page 0 the menu's second action unpins the app; on grid pages it pins the
                    // app.
                    menuDialog.setNegativeButton(cancelCommonClickListener);
                }
            } else {
                if (currentPage == 1 && sysInfo != null && sysInfo.mPackage.equals("-1")) {
                    return true;
                }
                menuDialog = new MyAlertDialog_AppMenu(mContext, true);
                menuDialog.setNegativeButton(addCommonClickListener);
            }
            menuDialog.setPositiveButton(uninstallClickListener);
            menuDialog.show();
            // The window is sized after show().
            WindowManager.LayoutParams lp1 = menuDialog.getWindow().getAttributes();
            lp1.width = (int) MeasureUtil.getWidthSize(557);
            lp1.height = (int) MeasureUtil.getHeightSize(280);
            menuDialog.getWindow().setAttributes(lp1);
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // First column (index divisible by 7): focus goes to the host on the left.
            if (currentGridView.getSelectedItemPosition() % 7 == 0) {
                mFocusAble.setLeftFocus(v);
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if ((Integer) v.getTag() != 0) {
                // Grid pages hand focus right from the last column (index % 7 == 6). Page 0 does
                // so from its last tile, e.g. index 4 of 5 gives 4 % 5 = 4.
                if (currentGridView.getSelectedItemPosition() % 7 == 6) {
                    mFocusAble.setRightFocus(v);
                    return true;
                }
            } else {
                if (currentGridView.getSelectedItemPosition() % currentGridView.getCount() == currentGridView.getCount() - 1) {
                    mFocusAble.setRightFocus(v);
                    return true;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            try {
                if ((currentGridView.getSelectedItemPosition() + 1) % 7 == 0) {
                    if (currentGridView.getSelectedItemPosition() != currentGridView.getCount() - 1) {
                        if (currentGridView.getSelectedItemPosition() < currentGridView.getCount() - 1) {
                            currentGridView.setSelection(currentGridView.getSelectedItemPosition() + 1);
                        }
                    } else {
                        ViewGroup vG = (ViewGroup) mPageWheelLinearLayout.getChildAt(mPageWheelLinearLayout.getCurrentPos() + 1);
                        if (vG != null) {
                            rightDownFlag = true;
                            vG.requestFocus();
                            ((GridView) vG.getChildAt(1)).setSelection(0);
                        }
                    }
                    return true;
                }
            } catch (Exception e) {
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            try {
                if (currentPage == 0) {
                    // The pinned row is one line of at most 7 tiles, so UP from it leaves this
                    // page.
                    if (currentGridView.getSelectedItemPosition() < 7) {
                        mFocusAble.setFocusView();
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        int page = (Integer) parent.getTag();
        if (page == 0) {
            LocalAppInfo apkInfo = commonApkList.get(position);
            if (apkInfo.mPackage.equals("-1")) {
                commonDialog = new MyAlertDialog_AddCommon(mContext, noApkList, addCommonItemClickListener);
                commonDialog.show();
                WindowManager.LayoutParams lp1 = commonDialog.getWindow().getAttributes();
                lp1.width = (int) MeasureUtil.getWidthSize(1304);
                lp1.height = (int) MeasureUtil.getHeightSize(984);
                commonDialog.getWindow().setAttributes(lp1);
            } else {
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(apkInfo.mPackage);
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
            }

        } else {
            // E.g. page 2, position 3 gives index 24 in allPageApkList.
            LocalAppInfo apkInfo = allPageApkList.get((page - 1) * 7 * 3 + position);
            if (apkInfo.mPackage.equals("-1")) {
                sysDialog = new MyAlertDialog_AddSys(mContext, sysApkList, SysItemClickListener);
                sysDialog.show();
                WindowManager.LayoutParams lp1 = sysDialog.getWindow().getAttributes();
                lp1.width = (int) MeasureUtil.getWidthSize(1304);
                lp1.height = (int) MeasureUtil.getHeightSize(984);
                sysDialog.getWindow().setAttributes(lp1);
            } else {
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(apkInfo.mPackage);
                try {
                    mContext.startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void reset() {
        mPageWheelLinearLayout.resetInit();

        initPointView(0);

        ViewGroup vG = (ViewGroup) mPageWheelLinearLayout.getChildAt(0);
        if (vG != null) {
            vG.getChildAt(1).setFocusable(true);
        }
    }

    private AdapterView.OnItemClickListener addCommonItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The add dialog pages hold 15 items (5×3), e.g. tag 1, position 4 is noApkList index
            // 19.
            addLocalApp((Integer) parent.getTag() * 5 * 3 + position);

            if (commonDialog != null && commonDialog.isShowing()) {
                commonDialog.dismiss();
            }
        }
    };
    private AdapterView.OnItemClickListener SysItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same 15-per-page indexing into sysApkList. The dialog stays open after launching.
            String pkg = sysApkList.get((Integer) parent.getTag() * 5 * 3 + position).mPackage;
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(pkg);
            try {
                mContext.startActivity(intent);
            } catch (Exception e) {
            }
        }
    };
    private DialogInterface.OnClickListener uninstallClickListener = new DialogInterface.OnClickListener() {
        // Starts the system uninstall screen for the selected app. The lists are not changed here.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (currentGridView != null) {
                try {
                    int currentPos = currentGridView.getSelectedItemPosition();
                    if (currentPage == 0) {
                        LocalAppInfo info = commonApkList.get(currentPos);
                        if (!info.mPackage.equals("")) {
                            Uri packageURI = Uri.parse("package:" + info.mPackage);
                            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                            mContext.startActivity(uninstallIntent);
                        }

                    } else {
                        // Grid pages map to allPageApkList as (page−1)·21 + position.
                        LocalAppInfo info = allPageApkList.get((currentPage - 1) * 7 * 3 + currentPos);
                        if (!info.mPackage.equals("")) {
                            Uri packageURI = Uri.parse("package:" + info.mPackage);
                            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                            mContext.startActivity(uninstallIntent);
                        }
                    }
                } catch (Exception e) {
                }
            }

            if (menuDialog != null && menuDialog.isShowing()) {
                menuDialog.dismiss();
            }
        }
    };

    /**
     * Pins noApkList[position] and stores it in the database. A full row first evicts its oldest
     * entry, index 0, back to noApkList.
     */
    private void addLocalApp(int position) {
        if (noApkList.get(position) == null) {
            return;
        }
        // The add tile is taken off so the new app lands before it, and is re-added only if room
        // remains.
        if (commonApkList.contains(info)) {
            commonApkList.remove(info);
        }

        // E.g. 7 pinned apps: the first is unpinned and deleted from the database, then the new
        // one makes 7 again, with no add tile.
        if (commonApkList.size() == 7) {
            mSqlLiteHelp.deleteLocal(commonApkList.get(0).mPackage);
            noApkList.add(commonApkList.remove(0));
        }
        commonApkList.add(noApkList.get(position));
        mSqlLiteHelp.insertLocal(noApkList.get(position).mPackage);
        if (commonApkList.size() < 7) {
            commonApkList.add(info);
        }
        // Removing by index is still correct here, since an evicted app was appended to the end of
        // noApkList.
        noApkList.remove(position);
        adapter = new AdapterForAppPageLinearLayout(mContext, commonApkList, allPageApkList, AppPage.this, AppPage.this, AppPage.this, AppPage.this);
        previousPage = 0;
        currentPage = 0;
        mPageWheelLinearLayout.setAdapter(adapter, true, 1);
        // FIRSTFOCUS resets the wheel 200 ms later, and focus follows 200 ms after that.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessageDelayed(FIRSTFOCUS, 200);

            }
        }).start();
        initPointView(0);

        Message msg = new Message();
        Bundle data = new Bundle();
        ArrayList list = new ArrayList();
        list.add(commonApkList);
        data.putParcelableArrayList("app", list);
        msg.setData(data);
        msg.what = 0;
        mainHandler.sendMessage(msg);
    }

    private DialogInterface.OnClickListener addCommonClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (currentGridView != null) {
                try {
                    int currentPos = currentGridView.getSelectedItemPosition();
                    // Finds the selected app by the same (page−1)·21 + position mapping as the
                    // click handler.
                    LocalAppInfo selectInfo = allPageApkList.get((currentPage - 1) * 7 * 3 + currentPos);

                    // Same rules as addLocalApp: placeholder moved to the end, row capped at 7
                    // with the oldest evicted. An app already in the row stays as it is.
                    if (!commonApkList.contains(selectInfo)) {
                        if (commonApkList.contains(info)) {
                            commonApkList.remove(info);
                        }

                        if (commonApkList.size() == 7) {
                            mSqlLiteHelp.deleteLocal(commonApkList.get(0).mPackage);
                            noApkList.add(commonApkList.remove(0));
                        }
                        commonApkList.add(selectInfo);
                        mSqlLiteHelp.insertLocal(selectInfo.mPackage);
                        if (commonApkList.size() < 7) {
                            commonApkList.add(info);
                        }
                        noApkList.remove(selectInfo);
                    }
                    // Rebuilt and posted even when the app was already pinned.
                    adapter = new AdapterForAppPageLinearLayout(mContext, commonApkList, allPageApkList, AppPage.this, AppPage.this, AppPage.this, AppPage.this);
                    previousPage = 0;
                    currentPage = 0;
                    mPageWheelLinearLayout.setAdapter(adapter, true, 1);
                    initPointView(0);

                    Message msg = new Message();
                    Bundle data = new Bundle();
                    ArrayList list = new ArrayList();
                    list.add(commonApkList);
                    data.putParcelableArrayList("app", list);
                    msg.setData(data);
                    msg.what = 0;
                    mainHandler.sendMessage(msg);
                } catch (Exception e) {
                }
            }

            if (menuDialog != null && menuDialog.isShowing()) {
                menuDialog.dismiss();
            }
        }
    };

    @Override
    public void showFocus() {
        if (hoverImage != null) {
            hoverImage.setImageDrawable(new BitmapDrawable(readBitMap(mContext, R.drawable.local_icon_hover)));
        }
    }

    @Override
    public void dismissFocus() {
        if (hoverImage != null) {
            hoverImage.setImageResource(R.drawable.transparent);
        }
    }

    /**
     * Unpins the selected page-0 app. Other pages only close the menu.
     */
    private DialogInterface.OnClickListener cancelCommonClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (currentGridView != null) {
                try {
                    int currentPos = currentGridView.getSelectedItemPosition();
                    if (currentPage == 0) {
                        LocalAppInfo selectInfo = commonApkList.get(currentPos);
                        commonApkList.remove(selectInfo);
                        mSqlLiteHelp.deleteLocal(selectInfo.mPackage);
                        // E.g. unpinning one of 7 apps leaves 6, and the add tile is appended to
                        // make 7 items.
                        if (commonApkList.size() < 7) {
                            if (!commonApkList.contains(info)) {
                                commonApkList.add(info);
                            }
                        }
                        noApkList.add(selectInfo);
                        adapter = new AdapterForAppPageLinearLayout(mContext, commonApkList, allPageApkList, AppPage.this, AppPage.this, AppPage.this, AppPage.this);
                        previousPage = 0;
                        currentPage = 0;
                        mPageWheelLinearLayout.setAdapter(adapter, true, 1);
                        initPointView(0);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                mHandler.sendEmptyMessageDelayed(FIRSTFOCUS, 200);

                            }
                        }).start();
                        Message msg = new Message();
                        Bundle data = new Bundle();
                        ArrayList list = new ArrayList();
                        list.add(commonApkList);
                        data.putParcelableArrayList("app", list);
                        msg.setData(data);
                        msg.what = 0;
                        mainHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                }
            }

            if (menuDialog != null && menuDialog.isShowing()) {
                menuDialog.dismiss();
            }
        }
    };

    @Override
    public void showBottomTip() {

    }


    @Override
    public void dismissBottomTip() {

    }

    /**
     * Decodes a resource as RGB_565, with no alpha and 2 bytes per pixel, to save memory. It
     * returns null when the data cannot be decoded.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            // The stream is closed after decoding; a failure to close is only logged.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /** The icon as a bitmap; icons that are not bitmaps, such as adaptive ones, are drawn into one. */
    private static Bitmap iconBitmap(Drawable icon) {
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and createBitmap needs positive sizes, so
        // such icons become 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(icon.getIntrinsicWidth(), 1), Math.max(icon.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Like readBitMap, but the caller picks the pixel format. bitmap is still null at the check,
     * so a new bitmap is decoded on every call.
     */
    public static Bitmap readLocalBitmap(Context context, int resId, Bitmap.Config config) {
        Bitmap bitmap = null;
        if (bitmap == null || bitmap.isRecycled()) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = config;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            //获取资源图片
            InputStream is = context.getResources().openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(is, null, opt);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    public void loading() {

    }

    @Override
    public View getDefaultView() {
        return ((ViewGroup) mPageWheelLinearLayout.getChildAt(0)).getChildAt(1);
    }

    @Override
    public View getFirstView() {
        return ((ViewGroup) mPageWheelLinearLayout.getChildAt(0)).getChildAt(1);
    }

    @Override
    public View getIndexView() {
        return ((ViewGroup) mPageWheelLinearLayout.getChildAt(0)).getChildAt(1);
    }

    @Override
    public View getLastView() {
        return ((ViewGroup) mPageWheelLinearLayout.getChildAt(0)).getChildAt(1);
    }

}
