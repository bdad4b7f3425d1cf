/*
 * Title bar view that inflates R.layout.title_bar into itself and keeps references to its title,
 * image and button views for callers to configure. init must run first because every other method
 * works on the views it looks up. The initTitlebar methods set the title and pass each button type
 * to setBtnEvent, which shows the button, picks its system icon and attaches its listener. A
 * BTN_MORE type also creates the popup menu that setMoreItem later fills. The other setters toggle
 * single views or attach listeners, and many of them skip their work when the view was not found.
 */
package kr.co.galnetra.module.cardmaker.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.galnetra.module.cardmaker.R;

/**
 * 타이틀바 커스텀 뷰
 */
public class TitleBar extends LinearLayout {
    private ImageButton btnLeft;
    private ImageButton btnRight;
    private PopupMenu popupMenu = null;
    private RelativeLayout rlTitleBar = null;
    private TextView titleRightText = null;
    private TextView title_text = null;
    private ImageView mIvTitle = null;
    private Button btnPrev = null;
    private Button btnClose = null;
    private Button btnHome = null;
    private Button btnMore = null;
    private Button btnCardAdd = null;
    private Button btnUserInputAdd = null;
    private Button btnAllMenu = null;
    private ImageButton btnLogo = null;
    private EditText etSearch = null;
    private View vBottomLine = null;
    private Button btnSearch = null;

    /**
     * Follows the visibility last given to setBackButton while btnPrev exists;
     * setBackClickListener sets it to true.
     */
    private boolean isBack = false;
    /**
     * Also used as the context for the popup menu created in setBtnEvent.
     */
    public Context context;

    /**
     * 버튼 타입
     */
    public enum TYPE {
        BTN_BACK,
        BTN_MORE,
        BTN_CLOSE,
        BTN_ALL_MENU,
        BTN_SHEARCH,
        BTN_HOME,
        BTN_PAYMENT,
        BTN_TWO_RIGHT,
        BTN_FR_CEO,
        BTN_LEFT_MULTI,
        BTN_BACK_MULTI,
        BTN_CLOSE_MULTI,
    }

    public TitleBar(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Hides the right button first; the null right type then leaves it hidden.
     */
    public void initTitlebarLeft(String title, TYPE leftType, View.OnClickListener leftListener) {
        setRightGone();
        initTitlebar(title, leftType, leftListener, null, null);
    }

    /**
     * Mirror of initTitlebarLeft: the left button is hidden and its content description cleared.
     */
    public void initTitlebarRight(String title, TYPE rightType, View.OnClickListener rightListener) {
        setLeftGone();
        initTitlebar(title, null, null, rightType, rightListener);
    }

    /**
     * 타이틀바 타이틀 설정
     * @param title 타이틀
     * @param leftType 왼쪽 버튼 이미지 타입
     * @param leftListener 왼쪽 버튼 클릭 리스너
     * @param rightType 아른쪽 버튼 이미지 타입
     * @param rightListener 아른쪽 버튼 클릭 리스너
     */
    public void initTitlebar(String title, TYPE leftType, View.OnClickListener leftListener, TYPE rightType, View.OnClickListener rightListener) {
        title_text.setText(title);
        title_text.setContentDescription(title);
        // Slot 1 is the left button and slot 3 the right button. A null type leaves that button as
        // it was.
        setBtnEvent(leftType, 1, leftListener);
        setBtnEvent(rightType, 3, rightListener);
    }

    public void initTitlebar(String title, TYPE leftType, View.OnClickListener leftListener, TYPE rightType, View.OnClickListener rightListener, TYPE rightType2, View.OnClickListener rightListener2) {
        title_text.setText(title);
        title_text.setContentDescription(title);
        setBtnEvent(leftType, 1, leftListener);
        setBtnEvent(rightType, 3, rightListener);
        // Slot 2 is btn_right_1. Its container ll_right_btn is only made visible by
        // setBtnTwoRigth.
        setBtnEvent(rightType2, 2, rightListener2);
    }

    public void setCenterTitleImage(int drawable){
        // Sets the drawable as the image view's background, not its source.
        mIvTitle.setBackgroundResource(drawable);
    }

    public void showCenterTitleImage(boolean showFlag){
        if (showFlag){
            mIvTitle.setVisibility(View.VISIBLE);
        } else {
            mIvTitle.setVisibility(View.GONE);
        }
    }

    public void setColor(int color){
        title_text.setTextColor(color);
    }

    public void initSearchTitlebar(String hint) {
        title_text.setText(hint);
    }

    public void initSearchTitlebarHint(String hint) {
        title_text.setHint(hint);
    }

    private void init() {
        isBack = false;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views to this bar, so findViewById below
        // can reach them.
        inflater.inflate(R.layout.title_bar, this);

        rlTitleBar = (RelativeLayout) findViewById(R.id.rlTitleBar);
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        title_text = (TextView) findViewById(R.id.title_text);
        mIvTitle = (ImageView) findViewById(R.id.iv_title_center);
        btnPrev = (Button) findViewById(R.id.title_prev_bt);
        btnClose = (Button) findViewById(R.id.title_close_bt);
        btnMore = (Button) findViewById(R.id.title_more_bt);
        btnHome = (Button) findViewById(R.id.title_home_bt);
        btnAllMenu = (Button) findViewById(R.id.title_allmenu_bt);
        btnLogo = (ImageButton) findViewById(R.id.title_left_logo);
        title_text = (TextView) findViewById(R.id.title_text);
        btnLeft = findViewById(R.id.title_left_bt);
        btnRight = findViewById(R.id.title_right_bt);
        // Any view not found in the layout stays null, which is why several setters check for
        // null.
        vBottomLine = findViewById(R.id.v_line);
    }

    /**
     * 버튼 이미지 변경 세팅
     *
     * @param left
     * @param right
     */
    public void setBtnImageChange(int left, int right) {
        if (btnLeft != null) {
            btnLeft.setImageResource(left);
        }

        if (btnRight != null) {
            btnRight.setImageResource(right);
        }
    }

    /**
     * 왼쪽 버튼 UI 지우기
     */
    public void setLeftGone() {
        btnLeft.setVisibility(View.GONE);
        // The empty description keeps accessibility services from announcing the hidden button.
        btnLeft.setContentDescription("");
    }

    /**
     * 왼쪽 버튼 UI 보이기
     */
    public void setLeftVisible() {
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 멀티 왼쪽 버튼 UI 지우기
     */
    public void setLeftMultiGone() {
        btnLogo.setVisibility(View.GONE);
    }

    /**
     * 멀티 왼쪽 버튼 UI 보이기
     */
    public void setLeftMultiVisible() {
        btnLogo.setVisibility(View.VISIBLE);
    }

    /**
     * 오른쪽 버튼 UI 지우기
     */
    public void setRightGone() {
        btnRight.setVisibility(View.GONE);
    }

    /**
     * 오른쪽 버튼 UI 보이기
     */
    public void setRightVisible() {
        btnRight.setVisibility(View.VISIBLE);
    }

    public void setMoreItem(ArrayList<String> list, PopupMenu.OnMenuItemClickListener itemClickListener) {
        // The menu only exists after setBtnEvent ran with BTN_MORE; until then the items are
        // dropped.
        if(popupMenu == null){
            return;
        }

        Menu menu = popupMenu.getMenu();
        // Clearing first lets each call replace the earlier items instead of appending.
        menu.clear();
        for (int i = 0; i < list.size(); i++) {
            // Each item id is its list index, so the listener can map getItemId() back to the
            // list. Example: ["Edit","Delete"] gives ids 0 and 1.
            menu.add(Menu.NONE, i, Menu.NONE, list.get(i));
        }
        popupMenu.setOnMenuItemClickListener(itemClickListener);
    }

    /**
     * 뒤로가기 버튼 클릭 가능 여부
     *
     * @return
     */
    public boolean isBack() {
        return isBack;
    }

    /**
     * 더보기 버튼 보이기/지우기
     *
     * @param bVisible
     */
    public void setMoreBtn(boolean bVisible) {
        // INVISIBLE keeps the button's space, so the title does not shift when it is hidden.
        if (btnMore != null) btnMore.setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 더보기 버튼 클릭 이벤트
     *
     * @param listener
     */
    public void setMoreClickListener(View.OnClickListener listener) {
        if (btnMore != null) btnMore.setOnClickListener(listener);
    }

    /**
     * 검색 입력 텍스트 지우기/보이기 세팅
     *
     * @param bVisible
     */
    public void setEtSearch(boolean bVisible) {
        if (etSearch != null) {
            etSearch.setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
            //검색어 입력 시 제목 달 기 보이기 설정
            title_text.setVisibility(bVisible ? View.GONE : View.VISIBLE);
            btnSearch.setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
            vBottomLine.setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);

            etSearch.setOnKeyListener(new EditText.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            // Enter 키를 누르면 검색 버튼을 클릭한다.
                            btnSearch.performClick();
                        }
                    }
                    // Returning false lets the key event continue to the EditText's own handling
                    // after the search click.
                    return false;
                }
            });
        }
    }

    public void setRightText(String str, View.OnClickListener listener)
    {
        // The text view stays visible afterwards; nothing here hides it again.
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText(str);
        titleRightText.setOnClickListener(listener);
    }
    public EditText getEtSearch() {
        return etSearch;
    }

    public TextView getTitle() {
        return title_text;
    }

    /**
     * 전체 버튼 보이기/지우기
     *
     * @param bVisible
     */
    public void setAllMenuBtn(boolean bVisible) {
        if (btnAllMenu != null) btnAllMenu.setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 전체 버튼 클릭 이벤트
     *
     * @param listener
     */
    public void setAllMenuBtnClickListener(View.OnClickListener listener) {
        if (btnAllMenu != null) btnAllMenu.setOnClickListener(listener);
    }

    /**
     * 검색 버튼 보이기/지우기
     *
     * @param bVisible
     */
    public void setSearchBtn(boolean bVisible) {
        if (btnSearch != null) btnSearch.setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 검색 버튼 클릭 이벤트
     *
     * @param listener
     */
    public void setSearchBtnClickListener(View.OnClickListener listener) {
        if (btnSearch != null) btnSearch.setOnClickListener(listener);
    }

    /**
     * 이전 버튼 보이기/지우기
     *
     * @param bVisible
     */
    public void setBackButton(boolean bVisible) {
        if (btnPrev != null) {
            btnPrev.setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
            isBack = bVisible;
        }
    }

    /**
     * 타이틀바 배경색 설정
     *
     * @param color
     */
    public void setTitleBackground(String color) {
        if (rlTitleBar != null) {
            // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000" and throws
            // IllegalArgumentException for strings it cannot parse.
            rlTitleBar.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * 이전 버튼 클릭 이벤트
     *
     * @param listener
     */
    public void setBackClickListener(View.OnClickListener listener) {
        if (btnPrev != null) {
            // Showing the button also sets isBack to true, so callers need not call setBackButton
            // themselves.
            setBackButton(true);
            btnPrev.setOnClickListener(listener);
            isBack = true;
        }
    }

    /**
     * 닫기 버튼 보이기/지우기
     *
     * @param bVisible
     */
    public void setCloseButton(boolean bVisible) {
        if (btnClose != null) btnClose.setVisibility(bVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 닫기 버튼 클릭 이벤트
     *
     * @param listener
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        if (btnClose != null) btnClose.setOnClickListener(listener);
    }

    /**
     * 홈 버튼 보이기/지우기
     *
     * @param bVisible
     */
    public void setHomeButton(boolean bVisible) {
        // Unlike the other toggles, this uses GONE, so the hidden home button takes no space.
        if (btnHome != null) btnHome.setVisibility(bVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 홈 버튼 클릭 이벤트
     *
     * @param listener
     */
    public void setHomeClickListener(View.OnClickListener listener) {
        if (btnHome != null) {
            // Attaching a listener always makes the home button visible.
            setHomeButton(true);
            btnHome.setOnClickListener(listener);
        }
    }

    public void setTitle(String titleText) {
        if (title_text != null) {
            title_text.setText(titleText);
            title_text.setContentDescription(titleText);
        }
    }

    public void setTitle(int resId) {
        // Resolves the string resource and then sets both the text and the content description
        // through setTitle(String).
        setTitle(getContext().getString(resId));
    }

    public void setBtnTwoRigth(TYPE left, View.OnClickListener leftlistener, TYPE right, View.OnClickListener rightListener) {
        // Shows the two-button group, wires btn_right_1 to leftlistener and the right button
        // after it to rightListener; both ids must exist in title_bar.
        findViewById(R.id.ll_right_btn).setVisibility(View.VISIBLE);

        findViewById(R.id.btn_right_1).setOnClickListener(leftlistener);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(rightListener);
    }

    public void setBtnRight1Visiable(int visiable) {
        // Expects a View visibility constant: VISIBLE, INVISIBLE or GONE.
        findViewById(R.id.btn_right_1).setVisibility(visiable);
    }

    /**
     * Wires one button: slot 1 is the left button, 2 the first of the two right buttons, 3 the
     * right button. A null type leaves the slot alone. BTN_MORE opens the more-menu (setMoreItem)
     * under its button after the listener.
     */
    public void setBtnEvent(TYPE type, int nFlag, final View.OnClickListener listener) {
        if (type == null) {
            return;
        }
        // Any nFlag other than 1 or 2 selects the right button. Slot 2 is looked up each call and
        // cast to ImageButton.
        ImageButton btn = nFlag == 1 ? btnLeft : (nFlag == 2 ? (ImageButton) findViewById(R.id.btn_right_1) : btnRight);
        btn.setVisibility(View.VISIBLE);
        // BTN_MORE and BTN_CLOSE get their own system icons; every other type, including BTN_BACK
        // and BTN_HOME, gets the revert icon.
        btn.setImageResource(type == TYPE.BTN_MORE ? android.R.drawable.ic_menu_more
                : (type == TYPE.BTN_CLOSE ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_revert));
        if (type == TYPE.BTN_MORE) {
            // Each BTN_MORE call replaces the shared popupMenu, so items from an earlier
            // setMoreItem are lost and must be added again.
            popupMenu = new PopupMenu(context, btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // The click reads the field at click time, so it shows the newest menu even if
                    // that was anchored to another button.
                    popupMenu.show();
                }
            });
        } else {
            // For other types the caller's listener is attached directly; a null listener leaves
            // the button without a click handler.
            btn.setOnClickListener(listener);
        }
    }
}
