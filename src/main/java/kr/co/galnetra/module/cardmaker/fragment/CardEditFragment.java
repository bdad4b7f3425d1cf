/*
 * Runs an Android card editor: the user picks a photo, a frame layout, a solid or patterned
 * background, and title text with color, bold, size, alignment and font, and the preview card in
 * the root frame container updates after each choice. One click handler routes most tool taps to a
 * change method. Each change method writes both the visible views and the shared card bean, which
 * saving later completes and hands to the local card saver. Fonts come from two sources kept in
 * step: a server list fetched at start, and the files in the local font folder, which downloads
 * and deletes refresh together. Switching frames rebuilds the preview from the bean and a few
 * fields, so those must hold the current title values before a frame change.
 */
package kr.co.galnetra.module.cardmaker.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.drjacky.imagepicker.ImagePicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import kr.co.galnetra.module.cardmaker.AppConstant;
import kr.co.galnetra.module.cardmaker.CardMakerModule;
import kr.co.galnetra.module.cardmaker.R;
import kr.co.galnetra.module.cardmaker.adapter.DialogFontListAdapter;
import kr.co.galnetra.module.cardmaker.dialog.DialogDownloadProcessing;
import kr.co.galnetra.module.cardmaker.dialog.GomsBasicDialog;
import kr.co.galnetra.module.cardmaker.manager.HttpClientManager;
import kr.co.galnetra.module.cardmaker.model.CardInfoBean;
import kr.co.galnetra.module.cardmaker.model.FontBeanS;
import kr.co.galnetra.module.cardmaker.parser.JsonParserManager;
import kr.co.galnetra.module.cardmaker.save.CardSaveImpl;
import kr.co.galnetra.module.cardmaker.task.RequestItem;
import kr.co.galnetra.module.cardmaker.task.ServerTask;
import kr.co.galnetra.module.cardmaker.ui.FontItemLayout;
import kr.co.galnetra.module.common.util.FileUtil;
import kr.co.galnetra.module.common.util.GomsLog;
import kr.co.galnetra.module.common.util.ImageUtil;
import kr.co.galnetra.module.common.util.StringUtil;
import kr.co.galnetra.module.common.util.ToastUtil;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import static android.graphics.Typeface.BOLD;
import static android.graphics.Typeface.NORMAL;

/**
 * Fragment that acts as the click listener for the editor's tools; its fields and the card bean
 * hold the state that the change methods share.
 */
public class CardEditFragment extends Fragment implements View.OnClickListener {

    static final String TAG = "CardMakerModule";

    /**
     * Static handler slot; setMainUIHandler sends a message only when it is non-null, and the
     * handler keeps the fragment only weakly.
     */
    private static MainHandler mMainUIHandler;
    /**
     * Photo decoded from the picker. saveCard requires it to be non-null before it saves, and
     * changeFrame puts it into the new frame's image view.
     */
    private Bitmap mAlbumBitmap;
    private CoordinatorLayout mCoordinatorLayout;
    private RelativeLayout mRootView;

    private FrameLayout mFltRootCard;
    private LinearLayout mLltToolSub;
    private String mGiphyUrl;
    /**
     * Card state written by each change method; onViewCreated replaces whatever onCreate read with
     * a fresh bean, so editing starts from the defaults set there.
     */
    private CardInfoBean mCardInfoBean;
    private FrameLayout mFltImage, mFltFrame, mFltBg, mFltTitle, mFltAlbum;
    private ImageView mIvImage, mIvFrame, mIvBg, mIvTitle, mIvAlbumImage, mIvAlbumBg;
    private TextView mTvCardTitle;

    private ImageButton mInputClear;
    private EditText mEtCardTitle;
    private FrameLayout mFltAlbumBg;

    private LinearLayout mLltRootCard;
    private RecyclerView.Adapter mDialogFontAdapter;
    private BottomSheetBehavior mBottomSheetBehavior;
    private BottomSheetDialog mBottomSheetDialog;
    private DialogDownloadProcessing mDialogDownloadProcessing;

    private String mCardIdx;
    private ArrayList<String> mLocalFontList;
    private ArrayList<FontBeanS> mServerFontList;
    /**
     * Typeface of the chosen downloaded font, or null for the default; bold toggling and frame
     * switching reapply it with the current weight.
     */
    private Typeface mCustomFontTypeface;
    /**
     * Last color string applied by changeCardBg, in a form Color.parseColor accepts, such as
     * "#000000".
     */
    private String mCurrColor;
    /**
     * Corner radius in pixels for the solid color background drawable; the pattern backgrounds use
     * their own radius of 10.
     */
    private final int mCornerRadius = 26;

    /**
     * True while the card entrance animation runs; the animation listener in onViewCreated sets
     * and clears it.
     */
    boolean isAnimation = false;
    /**
     * Crop aspect ratio passed to the image picker; changeFrame sets 1 to 1.4 for frames 01 and 02
     * and 2 to 3 for frame 05.
     */
    private float mRatioX = 1.0f;
    private float mRatioY = 1.4f;

    private LinearLayout mLltFont;
    private HorizontalScrollView mHSVFont;

    public static final int REQUEST_IMAGE_CAPTURE = 1629;
    public static final int REQUEST_IMAGE_CROP = 1630;
    /**
     * Request code for the storage permission prompt raised by checkAlbumPermission.
     */
    public static final int REQUEST_CODE_ALBUM_PERMISSION = 1631;

    /**
     * Title weight flag; changeTitleBold flips it, every typeface change reads it, and
     * changeCardInfo stores it as "Y" or "N".
     */
    boolean isBold = false;

    public CardEditFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them the card index stays null.
        if (getArguments() != null) {
            mCardIdx = getArguments().getString("card_idx");
            GomsLog.d(TAG, "card_idx : " + mCardIdx);

            mCardInfoBean = getArguments().getParcelable("card_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment
        // attaches it itself.
        return inflater.inflate(R.layout.fragment_card_edit, container, false);
    }

    /**
     * Binds views and wires each tool to onClick, then applies the defaults, starts the entrance
     * animation and loads the fonts; the defaults write to the title view and to the bean created
     * in this method, so they come after the lookups.
     */
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {

        mCoordinatorLayout = v.findViewById(R.id.coordinator);

        mRootView = v.findViewById(R.id.rv_root);

        mLltRootCard = v.findViewById(R.id.llt_root_card);
        mFltRootCard = v.findViewById(R.id.flt_root_card);

        // The default frame is added to the card container before the lookups below, because the
        // title and album views are found through this inflated frame once it is part of the
        // hierarchy.
        View frameView = View.inflate(getActivity(), R.layout.item_frame_01, null);
        mFltRootCard.addView(frameView);

        mFltAlbum = v.findViewById(R.id.flt_album_card);

        mFltImage = v.findViewById(R.id.flt_image);
        mFltFrame = v.findViewById(R.id.flt_frame);
        mFltBg = v.findViewById(R.id.flt_background);
        mFltTitle = v.findViewById(R.id.flt_title);

        mIvImage = v.findViewById(R.id.iv_image);
        mIvFrame = v.findViewById(R.id.iv_frame);
        mIvBg = v.findViewById(R.id.iv_background);
        mIvTitle = v.findViewById(R.id.iv_title);

        // This album listener belongs to the default frame's view; changeFrame attaches it again
        // to each new frame.
        mFltAlbum.setOnClickListener(this);

        mFltImage.setOnClickListener(this);
        mFltFrame.setOnClickListener(this);
        mFltBg.setOnClickListener(this);
        mFltTitle.setOnClickListener(this);

        // These album placeholder views also come from the current frame; they are hidden once a
        // photo is loaded or a card is saved.
        mFltAlbumBg = v.findViewById(R.id.flt_round_album_bg);
        mIvAlbumBg = v.findViewById(R.id.iv_album_bg);
        mIvAlbumImage = v.findViewById(R.id.iv_album_image);

        mEtCardTitle = v.findViewById(R.id.et_card_title);
        mTvCardTitle = v.findViewById(R.id.tv_card_title);

        mInputClear = v.findViewById(R.id.btn_input_clear);

        mLltFont = v.findViewById(R.id.llt_font);
        mHSVFont = v.findViewById(R.id.hsv_font);


        // 툴바(카메라, 컬러)
        v.findViewById(R.id.iv_album).setOnClickListener(this);
        v.findViewById(R.id.iv_album_reset).setOnClickListener(this);
        v.findViewById(R.id.iv_bg_color).setOnClickListener(this);
        v.findViewById(R.id.iv_bg_bitmap).setOnClickListener(this);

        v.findViewById(R.id.iv_card_bg_color_01).setOnClickListener(this);
        v.findViewById(R.id.iv_card_bg_color_02).setOnClickListener(this);
        v.findViewById(R.id.iv_card_bg_color_03).setOnClickListener(this);
        v.findViewById(R.id.iv_card_bg_color_04).setOnClickListener(this);
        v.findViewById(R.id.iv_card_bg_color_05).setOnClickListener(this);
        v.findViewById(R.id.iv_card_bg_color_06).setOnClickListener(this);

        ImageView card_bg_01 = v.findViewById(R.id.iv_card_bg_bitmap_01);

        // Each pattern thumbnail is a circle crop of the same drawable that its click applies full
        // size through changeCardBgBitmap in onClick.
        Glide.with(v.getContext())
                .load(R.drawable.bg_polka_dots_1280)
                .transform(new CircleCrop())
                .into(card_bg_01);

        card_bg_01.setOnClickListener(this);

        ImageView card_bg_02 = v.findViewById(R.id.iv_card_bg_bitmap_02);

        Glide.with(v.getContext())
                .load(R.drawable.bg_bunny_1280)
                .transform(new CircleCrop())
                .into(card_bg_02);

        card_bg_02.setOnClickListener(this);

        ImageView card_bg_03 = v.findViewById(R.id.iv_card_bg_bitmap_03);

        Glide.with(v.getContext())
                .load(R.drawable.bg_cute_1280)
                .transform(new CircleCrop())
                .into(card_bg_03);

        card_bg_03.setOnClickListener(this);

        ImageView card_bg_04 = v.findViewById(R.id.iv_card_bg_bitmap_04);

        Glide.with(v.getContext())
                .load(R.drawable.bg_heart_1280)
                .transform(new CircleCrop())
                .into(card_bg_04);

        card_bg_04.setOnClickListener(this);

        ImageView card_bg_05 = v.findViewById(R.id.iv_card_bg_bitmap_05);

        Glide.with(v.getContext())
                .load(R.drawable.bg_heart2_1280)
                .transform(new CircleCrop())
                .into(card_bg_05);

        card_bg_05.setOnClickListener(this);

        ImageView card_bg_06 = v.findViewById(R.id.iv_card_bg_bitmap_06);

        Glide.with(v.getContext())
                .load(R.drawable.bg_scrapbook_1280)
                .transform(new CircleCrop())
                .into(card_bg_06);

        card_bg_06.setOnClickListener(this);

        ImageView card_bg_07 = v.findViewById(R.id.iv_card_bg_bitmap_07);

        Glide.with(v.getContext())
                .load(R.drawable.bg_space_1280)
                .transform(new CircleCrop())
                .into(card_bg_07);

        card_bg_07.setOnClickListener(this);

        v.findViewById(R.id.iv_sub_color).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_bold).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_size).setOnClickListener(this);

        v.findViewById(R.id.iv_sub_frame_01).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_frame_02).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_frame_05).setOnClickListener(this);

        v.findViewById(R.id.iv_sub_size_1).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_size_2).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_size_3).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_size_4).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_size_5).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_size_6).setOnClickListener(this);

        v.findViewById(R.id.iv_sub_justify).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_left).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_center).setOnClickListener(this);
        v.findViewById(R.id.iv_sub_right).setOnClickListener(this);
        v.findViewById(R.id.iv_font_add).setOnClickListener(this);

        v.findViewById(R.id.btn_save).setOnClickListener(this);

        // Left is the starting alignment; changeCardInfo and changeTitleAlignH store the gravity
        // as a number string.
        mTvCardTitle.setGravity(Gravity.LEFT);

        // Fresh bean with a white title; the size call with init true sets 60 px and the bean size
        // "60" without opening the size panel.
        mCardInfoBean = new CardInfoBean();
        mCardInfoBean.setTitle_color("#ffffff");
        changeTitleSize(R.id.iv_sub_size_3, true);

        /**
         * 카드 배경 기본값 적용
         */
        changeCardBg(R.id.iv_card_bg_color_01, mFltRootCard, "#000000");

        mInputClear.setOnClickListener(this);
        // From here on, each edit of the input field is copied into the preview title and the
        // bean.
        mEtCardTitle.addTextChangedListener(mTextWatcher);

        // The listener is set on this same animation object, so isAnimation follows this slide
        // animation's start and end.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.ani_slide_bottom_alpha);
        mFltRootCard.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The local font list is built before the server request, because the request's success
        // callback marks server fonts already in that list as downloaded.
        initFont();
        initFontDataSet();

        initDataSet();
    }

    private void initFont() {
        GomsLog.d(TAG, "initFont()");

        setLocalFontList();

        setFontLayout();
    }

    @Override
    public void onClick(View v) {
        // Routing is by view id. The six color swatches carry their color string as the view tag,
        // read with toString, so each swatch needs a tag that Color.parseColor accepts.
        int useId = v.getId();
        if (useId == R.id.iv_bg_color) {
            changeBgToolBitmapToColor();
        } else if (useId == R.id.iv_bg_bitmap) {
            changeBgToolColorToBitmap();
        } else if (useId == R.id.iv_card_bg_color_01 || useId == R.id.iv_card_bg_color_02 || useId == R.id.iv_card_bg_color_03 || useId == R.id.iv_card_bg_color_04 || useId == R.id.iv_card_bg_color_05 || useId == R.id.iv_card_bg_color_06) {
            changeCardBg(useId, mFltRootCard, v.getTag().toString());
        } else if (useId == R.id.btn_input_clear) {
            applyClear();
        } else if (useId == R.id.btn_save) {
            saveCard();
        } else if (useId == R.id.iv_font_add) {
            addFont();
        } else if (useId == R.id.iv_album) {
            callAlbum();

        } else if (useId == R.id.flt_image || useId == R.id.flt_album_card) {
            Log.d(TAG, ">>>>>> 이미지");
            callAlbum();

        } else if (useId == R.id.flt_frame) {
            Log.d(TAG, ">>>>>> 프레임");
            Log.d(TAG, ">>>>>> 배경");
            Log.d(TAG, ">>>>>> 타이틀");
            chageSubTool(useId);
        } else if (useId == R.id.flt_background) {
            Log.d(TAG, ">>>>>> 배경");
            Log.d(TAG, ">>>>>> 타이틀");
            chageSubTool(useId);
        } else if (useId == R.id.flt_title) {
            Log.d(TAG, ">>>>>> 타이틀");
            chageSubTool(useId);
        } else if (useId == R.id.iv_sub_frame_01) {
            changeFrame(useId);
        } else if (useId == R.id.iv_sub_frame_02) {
            changeFrame(useId);
        } else if (useId == R.id.iv_sub_frame_05) {
            changeFrame(useId);
        } else if (useId == R.id.iv_card_bg_bitmap_01) {
            changeCardBgBitmap(mFltRootCard, R.drawable.bg_polka_dots_1280);
        } else if (useId == R.id.iv_card_bg_bitmap_02) {
            changeCardBgBitmap(mFltRootCard, R.drawable.bg_bunny_1280);
        } else if (useId == R.id.iv_card_bg_bitmap_03) {
            changeCardBgBitmap(mFltRootCard, R.drawable.bg_cute_1280);
        } else if (useId == R.id.iv_card_bg_bitmap_04) {
            changeCardBgBitmap(mFltRootCard, R.drawable.bg_heart_1280);
        } else if (useId == R.id.iv_card_bg_bitmap_05) {
            changeCardBgBitmap(mFltRootCard, R.drawable.bg_heart2_1280);
        } else if (useId == R.id.iv_card_bg_bitmap_06) {
            changeCardBgBitmap(mFltRootCard, R.drawable.bg_scrapbook_1280);
        } else if (useId == R.id.iv_card_bg_bitmap_07) {
            changeCardBgBitmap(mFltRootCard, R.drawable.bg_space_1280);
        } else if (useId == R.id.iv_sub_color) {
            // Opening the color picker first hides the size and alignment panels and their
            // markers, as bold does.
            mRootView.findViewById(R.id.llt_sub_size).setVisibility(View.GONE);
            mRootView.findViewById(R.id.llt_sub_align).setVisibility(View.GONE);
            mRootView.findViewById(R.id.iv_sub_size_selected).setVisibility(View.GONE);
            mRootView.findViewById(R.id.iv_sub_justify_selected).setVisibility(View.GONE);

            new ColorPickerDialog.Builder(getActivity())
                    .setTitle("ColorPicker Dialog")
                    .setPreferenceName("MyColorPickerDialog")
                    .setPositiveButton(getString(R.string.confirm),
                            new ColorEnvelopeListener() {
                                @Override
                                public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {

                                    // The color is applied at once and stored with a leading hash,
                                    // so changeFrame can parse it back with Color.parseColor.
                                    mTvCardTitle.setTextColor(envelope.getColor());
                                    mCardInfoBean.setTitle_color("#" + envelope.getHexCode());
                                }
                            })
                    .setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                    .attachAlphaSlideBar(true)
                    .attachBrightnessSlideBar(true)
                    .setBottomSpace(12) // set a bottom space between the last slidebar and buttons.
                    .show();
        } else if (useId == R.id.iv_sub_bold) {
            changeTitleBold();
        } else if (useId == R.id.iv_sub_size || useId == R.id.iv_sub_size_1 || useId == R.id.iv_sub_size_2
                || useId == R.id.iv_sub_size_3 || useId == R.id.iv_sub_size_4 || useId == R.id.iv_sub_size_5 || useId == R.id.iv_sub_size_6) {
            changeTitleSize(useId, false);
        } else if (useId == R.id.iv_sub_justify || useId == R.id.iv_sub_left || useId == R.id.iv_sub_center || useId == R.id.iv_sub_right) {
            changeTitleAlignH(useId);
        }
    }

    private void callAlbum() {
        // The picker opens only when checkAlbumPermission returns false, that is, when at least
        // one storage permission is granted; otherwise the permission prompt is shown and the user
        // must tap again after answering.
        if (!checkAlbumPermission()) {
            takePicture();
        }
    }

    private void takePicture() {
        // Starts the picker with the current frame's crop ratio; the picked image comes back
        // through onActivityResult.
        ImagePicker.Companion.with(this)
                .crop(mRatioX, mRatioY)
                .compress(1024)
                .start();
    }

    public boolean checkAlbumPermission() {
        // Returns true when it has just asked for permissions, which happens only when neither
        // write nor read storage is granted. Returns false, letting the caller go on, when either
        // one is granted. The answer to the prompt is not awaited here.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
        ) {
            //권한 없음
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    REQUEST_CODE_ALBUM_PERMISSION
            );
            return true;
        } else {
            //권한 있음
            Log.d("permission", "[카메라] OS 23 이상 / 이미 권한 허용");
            return false;
        }
    }

    private void confirmPermissionResult(boolean isGranted) {
        // 권한이 거부되면 설정 화면 이동 안내
        if (!isGranted) {
            CallPermissionSetting();
        }

    }

    public void CallPermissionSetting() {
        // Dialog offering the app's settings page. Its cancel button closes the dialog and also
        // finishes the host activity, leaving the editor.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("알림")
                .setMessage("설정바로 가기")
                .setPositiveButton("바로가기",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 권한 설정 호출
                                gotoApplicationDetailSetting();
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                getActivity().finish();
                            }
                        });
        builder.create().show();
    } //CallPermissionSetting

    private void gotoApplicationDetailSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme with this app's package name makes the settings screen open on
        // this app's own page.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    private void chageSubTool(int useId) {

        // The three arrays pair by position: index i links a tab id with its sub toolbar and its
        // indicator image, so they must stay in the same order. The tapped tab's pair is shown and
        // the other three are hidden; an id not in fltArray hides all four.
        int[] fltArray = {R.id.flt_image, R.id.flt_frame, R.id.flt_background, R.id.flt_title};
        int[] subToolArray = {R.id.llt_tool_sub_image, R.id.llt_tool_sub_frame, R.id.llt_tool_sub_background, R.id.llt_tool_sub_title};
        int[] ivArray = {R.id.iv_image, R.id.iv_frame, R.id.iv_background, R.id.iv_title};

        int j = 0;
        for (int i = 0; i < 4; i++) {

            if (fltArray[i] == useId) {
                mRootView.findViewById(subToolArray[j]).setVisibility(View.VISIBLE);
                mRootView.findViewById(ivArray[j]).setVisibility(View.VISIBLE);
            } else {
                mRootView.findViewById(subToolArray[j]).setVisibility(View.GONE);
                mRootView.findViewById(ivArray[j]).setVisibility(View.GONE);
            }

            j++;
        }
    }

    private void changeCardInfo() {


        // Copies the title text, bold flag, gravity and current pixel text size from the preview
        // into the bean; saveCard calls it after writing the image, so the stored fields describe
        // what was saved.
        mCardInfoBean.setTitle(mTvCardTitle.getText().toString());
        mCardInfoBean.setTitle_bold(isBold?"Y":"N");
        mCardInfoBean.setTitle_align_h(StringUtil.intToString(mTvCardTitle.getGravity()));
        mCardInfoBean.setTitle_size(StringUtil.floatToString(mTvCardTitle.getTextSize()));
    }

    private void changeFrame(int idx) {

        // Picks the frame layout and crop ratio; an id outside the three keeps layout 01 and
        // leaves the ratio as it was.
        int useId = R.layout.item_frame_01;
        if (idx == R.id.iv_sub_frame_01) {
            useId = R.layout.item_frame_01;
            mRatioX = 1f;
            mRatioY = 1.4f;
        } else if (idx == R.id.iv_sub_frame_02) {
            useId = R.layout.item_frame_02;
            mRatioX = 1f;
            mRatioY = 1.4f;
        } else if (idx == R.id.iv_sub_frame_05) {
            useId = R.layout.item_frame_05;
            mRatioX = 2f;
            mRatioY = 3f;
        }

        // Removing the old frame discards its title and album views, so every reference below is
        // looked up again in the new frame, and the title is rebuilt from the bean rather than
        // from the old view.
        mFltRootCard.removeAllViews();
        View frameView = View.inflate(getActivity(), useId, null);
        mFltRootCard.addView(frameView);

        mTvCardTitle = mFltRootCard.findViewById(R.id.tv_card_title);
        mTvCardTitle.setText(mCardInfoBean.getTitle());
        // The stored color must parse with Color.parseColor, which holds for the "#ffffff" default
        // and the hash-prefixed picker value.
        mTvCardTitle.setTextColor(Color.parseColor(mCardInfoBean.getTitle_color()));

        // Weight and font come from isBold and mCustomFontTypeface, not from the bean.
        if (isBold) {
            mTvCardTitle.setTypeface(mCustomFontTypeface, BOLD);
        } else {
            mTvCardTitle.setTypeface(mCustomFontTypeface, NORMAL);
        }

        // The bean keeps the size as text; values such as "60" from changeTitleSize become the
        // pixel size applied here.
        float titleSize = StringUtil.stringToInt(mCardInfoBean.getTitle_size());
        mTvCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        // Gravity is restored from the number string saved by changeTitleAlignH or changeCardInfo.
        mTvCardTitle.setGravity(StringUtil.stringToInt(mCardInfoBean.getTitle_align_h()));

        // Only the album views are rebound. The picked photo is put back so it survives a frame
        // change; without one, the new frame keeps its own placeholder.
        mIvAlbumImage = mFltRootCard.findViewById(R.id.iv_album_image);
        mFltAlbum = mFltRootCard.findViewById(R.id.flt_album_card);
        mFltAlbum.setOnClickListener(this);
        mFltAlbumBg = mFltRootCard.findViewById(R.id.flt_round_album_bg);
        mIvAlbumBg = mFltRootCard.findViewById(R.id.iv_album_bg);

        if (mAlbumBitmap != null) {
            mIvAlbumImage.setImageBitmap(mAlbumBitmap);
            mIvAlbumImage.setVisibility(View.VISIBLE);
        }


        Log.d(TAG, "글자 적용처리 글자 >>>>>>> " + mCardInfoBean.getTitle());
        Log.d(TAG, "글자 적용처리 색상 >>>>>>> " + mCardInfoBean.getTitle_color());
    }

    private void changeBgToolBitmapToColor() {
        // Switches the background tool to its color row, showing that row and its marker and
        // hiding the pattern pair; the next method does the reverse.
        LinearLayout bgColor = mRootView.findViewById(R.id.llt_hsv_bg_color);
        LinearLayout bgBitmap = mRootView.findViewById(R.id.llt_hsv_bg_bitmap);
        mRootView.findViewById(R.id.iv_sub_bg_color_selected).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.iv_sub_bg_bitmap_selected).setVisibility(View.GONE);
        bgColor.setVisibility(View.VISIBLE);
        bgBitmap.setVisibility(View.GONE);
    }

    private void changeBgToolColorToBitmap() {
        LinearLayout bgColor = mRootView.findViewById(R.id.llt_hsv_bg_color);
        LinearLayout bgBitmap = mRootView.findViewById(R.id.llt_hsv_bg_bitmap);
        mRootView.findViewById(R.id.iv_sub_bg_color_selected).setVisibility(View.GONE);
        mRootView.findViewById(R.id.iv_sub_bg_bitmap_selected).setVisibility(View.VISIBLE);
        bgColor.setVisibility(View.GONE);
        bgBitmap.setVisibility(View.VISIBLE);
    }

    private void changeCardBg(int useId, FrameLayout frameLayout, String tag_color) {
        Log.d("Color", "color >>>>>>> " + tag_color);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // any view or bean change.
        int color = Color.parseColor(tag_color);

        int width = 200;
        int height = 300;

        // A blank 200 by 300 ARGB bitmap is wrapped in a rounded drawable with radius
        // mCornerRadius and given the color through an OVERLAY color filter; this drawable becomes
        // the card background.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(getResources(), b);

        dr.setCornerRadius(mCornerRadius);
        dr.setColorFilter(color, PorterDuff.Mode.OVERLAY);

        frameLayout.setBackground(dr);

        frameLayout.invalidate();

        // The bean records a color background: bg_color set, bg_path cleared and type COLOR, the
        // opposite of changeCardBgBitmap.
        mCurrColor = tag_color;
        mCardInfoBean.setBg_color(tag_color);
        mCardInfoBean.setBg_path(null);
        mCardInfoBean.setBg_type(CardInfoBean.BGTYPE.COLOR.toString());
    }

    private void changeCardBgBitmap(FrameLayout frameLayout, int drawable) {

        // Glide loads the pattern at 200 by 300 with 10 px rounded corners; the background and the
        // bean change only in onResourceReady, after the asynchronous load finishes.
        Glide.with(getActivity())
                .load(drawable)
                .transform(new RoundedCorners(10))
                .override(200, 300)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        frameLayout.setBackground(resource);
                        // bg_path takes the drawable's toString value, bg_color is cleared and the
                        // type becomes BITMAP.
                        mCardInfoBean.setBg_path(resource.toString());
                        mCardInfoBean.setBg_color(null);
                        mCardInfoBean.setBg_type(CardInfoBean.BGTYPE.BITMAP.toString());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    private void changeTitleBold() {

        // Bold closes the size and alignment panels before toggling.
        mRootView.findViewById(R.id.llt_sub_size).setVisibility(View.GONE);
        mRootView.findViewById(R.id.llt_sub_align).setVisibility(View.GONE);
        mRootView.findViewById(R.id.iv_sub_size_selected).setVisibility(View.GONE);
        mRootView.findViewById(R.id.iv_sub_justify_selected).setVisibility(View.GONE);


        // After the flip, the current custom typeface is reapplied in the new style; with a null
        // typeface, TextView's setTypeface(Typeface, int) uses the default family in that style.
        isBold = !isBold;
        if (isBold) {
            mTvCardTitle.setTypeface(mCustomFontTypeface, BOLD);
        } else {
            mTvCardTitle.setTypeface(mCustomFontTypeface, NORMAL);
        }
    }

    private void changeTitleSize(int useId, boolean init) {

        Log.d(TAG, ">>>>>>>>>>>>>>>>>> changeTitleSize()");

        // With init true, only the alignment panel is hidden, so the initial call from
        // onViewCreated does not open the size panel.
        if (!init) {
            mRootView.findViewById(R.id.llt_sub_size).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.iv_sub_size_selected).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.iv_sub_justify_selected).setVisibility(View.GONE);
        }

        mRootView.findViewById(R.id.llt_sub_align).setVisibility(View.GONE);

        // The six buttons map to 40, 50, 60, 70, 80 and 90 px, applied as raw pixels and stored as
        // the same number in text; for example, iv_sub_size_4 gives 70 px and "70".
        if (useId == R.id.iv_sub_size_1) {
            mTvCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
            mCardInfoBean.setTitle_size("40");
        } else if (useId == R.id.iv_sub_size_2) {
            mTvCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50);
            mCardInfoBean.setTitle_size("50");
        } else if (useId == R.id.iv_sub_size_3) {
            mTvCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
            mCardInfoBean.setTitle_size("60");
        } else if (useId == R.id.iv_sub_size_4) {
            mTvCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 70);
            mCardInfoBean.setTitle_size("70");
        } else if (useId == R.id.iv_sub_size_5) {
            mTvCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 80);
            mCardInfoBean.setTitle_size("80");
        } else if (useId == R.id.iv_sub_size_6) {
            mTvCardTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 90);
            mCardInfoBean.setTitle_size("90");
        }

    }

    private void changeTitleAlignH(int useId) {

        // Opens the alignment panel and its marker, and closes the size panel.
        mRootView.findViewById(R.id.llt_sub_size).setVisibility(View.GONE);
        mRootView.findViewById(R.id.llt_sub_align).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.iv_sub_size_selected).setVisibility(View.GONE);
        mRootView.findViewById(R.id.iv_sub_justify_selected).setVisibility(View.VISIBLE);

        // Left, center-horizontal or right gravity; any other id keeps the current gravity.
        if (useId == R.id.iv_sub_left) {
            mTvCardTitle.setGravity(Gravity.LEFT);
        } else if (useId == R.id.iv_sub_center) {
            mTvCardTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (useId == R.id.iv_sub_right) {
            mTvCardTitle.setGravity(Gravity.RIGHT);
        }
        // The bean stores whatever getGravity returns, as a number string, which changeFrame
        // passes back to setGravity.
        mCardInfoBean.setTitle_align_h(StringUtil.intToString(mTvCardTitle.getGravity()));
    }

    /**
     * Decodes a bitmap from a content Uri.
     */
    private Bitmap getBitmapFromUri(Uri selectedFileUri) {
        // Opens the Uri read-only and decodes it. An exception, such as an unopenable Uri, is
        // logged and gives null; an undecodable image also gives null from the decoder. The
        // finally block closes the descriptor whenever it was opened.
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = getActivity().getContentResolver().openFileDescriptor(selectedFileUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return image;
        } catch (Exception e) {
            Log.e("Design", "Failed to load image.", e);
            return null;
        } finally {
            try {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("Design", "Error closing ParcelFile Descriptor");
            }
        }
    }

    /**
     * Mirrors each change of the input field into the preview title and the bean, and shows the
     * clear button only while the text is non-empty; changes made by code, such as applyClear,
     * also pass through here.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (!TextUtils.isEmpty(s.toString()) && !"".equals(s.toString())) {
                mTvCardTitle.setText(s.toString());
                mCardInfoBean.setTitle(s.toString());
                showInputClear(true);
            } else {
                // An empty field blanks both the preview and the bean title and hides the clear
                // button.
                if (TextUtils.isEmpty(s.toString())) {
                    mTvCardTitle.setText("");
                    mCardInfoBean.setTitle("");
                    showInputClear(false);
                }

            }


        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 초기화
     */
    private void applyClear() {
        // Emptying the field already runs the watcher's empty branch; the explicit resets below
        // keep the preview, the bean and the button in step regardless.
        mEtCardTitle.setText("");
        mTvCardTitle.setText("");
        mCardInfoBean.setTitle("");
        showInputClear(false);

    }


    /**
     * clear 버튼 표시 처리
     */
    private void showInputClear(boolean show) {
        if (show) {
            mInputClear.setVisibility(View.VISIBLE);
        } else {
            mInputClear.setVisibility(View.GONE);
        }
    }

    /**
     * 키보드 내리기
     */
    protected void hideKeypad() {
        // Hides the keyboard only when the activity has a focused view, whose window token the
        // call needs, and clears the title field's focus either way.
        Log.d("DesignActivity", "hideKeypad");
        //키보드 숨기기

        if (getActivity().getCurrentFocus() != null) {
            Log.d("DesignActivity", "hideKeypad focus()");

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }

        mEtCardTitle.clearFocus(); //포커스 제거
    }

    private void addFont() {
        // Binds the behavior of the coordinator's bottom_sheet view, which showBottomSheetDialog
        // collapses if it is expanded before opening the font dialog.
        mBottomSheetBehavior = BottomSheetBehavior.from(mCoordinatorLayout.findViewById(R.id.bottom_sheet));
        showBottomSheetDialog();
    }


    /**
     * 카드 이미지를 로컬 파일로 저장
     */
    private void saveCard() {

        // Save flow: require a photo, hide the album placeholder, snapshot the card container
        // through its drawing cache, write it as a PNG, record the path and title fields in the
        // bean, then media-scan the file; goSave runs only from the scan callback, with the Uri
        // string the scanner returns.
        Log.d(TAG, "saveCard()");
        // Without a photo, a one-button notice is shown and nothing is saved.
        if (mAlbumBitmap == null) {
            new GomsBasicDialog(getActivity())
                    .setTitle("알림")
                    .setDescription("사진을 선택해 주세요")
                    .setSingleBtn(true)
                    .setBackPress(false)
                    .setOKMsg("확인")
                    .setCancelMsg("닫기")
                    .setOnClickOk(new GomsBasicDialog.IMDialogListener() {
                        @Override
                        public void onClickOk() {
                        }
                    })
                    .setOnClickCancel(new GomsBasicDialog.IMDialogListener() {
                        @Override
                        public void onClickOk() {

                        }
                    }).show();
            return;
        }

        // The placeholder views are hidden before the snapshot, so they do not appear in the saved
        // image.
        mIvAlbumBg.setVisibility(View.GONE);
        mFltAlbumBg.setVisibility(View.GONE);

        // The drawing cache is enabled only for the capture and disabled again on both the failure
        // path and the success path below.
        mFltRootCard.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(mFltRootCard.getDrawingCache());

        String saveFolder = AppConstant.FULL_SAVE_IMAGE_FOLD_NAME;
        // The file name is "cardmaker_" followed by the millisecond clock and ".png", so saves
        // made in different milliseconds never share a name.
        String fileName = "cardmaker_" + System.currentTimeMillis() + ".png";
        // path is plain string concatenation while imageFile joins folder and name with a
        // separator, so both name the same file only when the folder constant ends with a
        // separator.
        String path = saveFolder + fileName;
        File imageFile = new File(saveFolder, fileName);

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            // The save folder is missing or not writable: nothing is saved and the editor stays.
            e.printStackTrace();
            mFltRootCard.setDrawingCacheEnabled(false);
            return;
        }

        // PNG is lossless, so the quality argument 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mFltRootCard.setDrawingCacheEnabled(false);

        // The bean records the same concatenated path that is scanned below.
        mCardInfoBean.setImage_result_path(saveFolder + fileName);

        changeCardInfo();

        // The scan registers the new image with the media store; the bean is already complete by
        // the time the callback passes the resulting content Uri on.
        MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, new MediaScannerConnection.MediaScannerConnectionClient() {

            public void onMediaScannerConnected() {
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i(TAG, "Scanned " + path + ":");
                Log.i(TAG, "-> uri=" + uri);
                goSave(uri.toString());
            }
        });
    }

    private void goSave(String savePath) {

        // Hands the media Uri string to the local card saver.
        new CardSaveImpl()
                .createCardSave(CardSaveImpl.SAVE_TYPE.LOCAL)
                .save(getContext(),savePath);

        //카드 리스트 refresh 처리
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_fragment_refresh"));
        // Finishing the host activity closes the editor after the save.
        getActivity().finish();
    }

    private void goServerSave(File file) {

        // Only logs the call; the file argument is not read.
        GomsLog.d(TAG, "goServerSave()");
    }

    private void setMainUIHandler(String type) {
        // Wraps the type string in a message bundle under "type"; when no handler is set, nothing
        // is sent.
        if (mMainUIHandler != null) {
            Message msg = mMainUIHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            msg.setData(bundle);

            mMainUIHandler.sendMessage(msg);
        }
    }


    /**
     * Holds the fragment through a WeakReference, so a queued message does not keep a destroyed
     * fragment alive; a message is handled only while the fragment still exists, and the
     * "complated" type only logs.
     */
    private class MainHandler extends Handler {

        private final WeakReference<CardEditFragment> mLayoutEditFragment;

        private MainHandler(CardEditFragment fragment) {
            mLayoutEditFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CardEditFragment fragment = mLayoutEditFragment.get();
            if (fragment != null) {
                GomsLog.d(TAG, "mainUIHandler");
                String type = msg.getData().getString("type");
                GomsLog.d(TAG, "type : " + type);
                if ("complated".equalsIgnoreCase(type)) {
                    GomsLog.d(TAG, "mainUIHandler type : thumb_save > finish");
                }
            }
        }
    }


    /**
     * Treats any RESULT_OK as a picked image, whatever the request code. On Q and later the Uri is
     * decoded through a file descriptor; earlier releases use MediaStore.Images.Media.getBitmap.
     * The result becomes mAlbumBitmap, which unlocks saving, and replaces the placeholder. Any
     * exception, such as null data, is logged and the remaining view updates are skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode는 시스템이 처리한 결과를 말한다.
        Log.d("onActivityResult",
                "resultCode >>>>>>> " + resultCode); // Activity.RESULT_OK == -1

        if (resultCode == Activity.RESULT_OK) {

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Log.d("Design", "cropImage() oooooo 호출");
                    mAlbumBitmap = getBitmapFromUri(data.getData());
                } else {
                    Uri selectedImage = data.getData();
                    mAlbumBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImage);
                }

                // The image view is the one bound to the current frame, since changeFrame rebinds
                // it after each swap.
                mIvAlbumImage.setImageBitmap(mAlbumBitmap);

                mIvAlbumImage.setVisibility(View.VISIBLE);
                mIvAlbumBg.setVisibility(View.GONE);
                mFltAlbumBg.setVisibility(View.GONE);


            } catch (Exception e) {
                Log.d("Design", "crop 후 onActivityResult에서 에러 : " + e.toString());
            }


        }

    }

    /**
     * 폰트 BottomSheetDialog 팝업 관련.
     */
    private void showBottomSheetDialog() {
        // Builds a fresh full-screen bottom sheet on each call, listing mServerFontList in a
        // one-column grid; the dialog is skipped when the activity is finishing.
        if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) { // bottom_sheet 가 펼쳐있는 상태이면 /
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED); // bottom_sheet 를 접어라
        }
        if (!getActivity().isFinishing()) {
            mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.AppTheme_DialogFullScreen);
            View view = getLayoutInflater().inflate(R.layout.dialog_font_list, null);

            Toolbar toolbar = view.findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.tool_edit_text_font));

            ImageView toolbarClose = view.findViewById(R.id.toolbar_close);
            toolbarClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBottomSheetDialog.dismiss();
                    // The field is nulled both here and in the dismiss listener, so it is non-null
                    // only while a dialog is open.
                    mBottomSheetDialog = null;
                }
            });

            RecyclerView rv = view.findViewById(R.id.rv_font_list);

            rv.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(
                    getActivity(),
                    1
            );
            rv.setLayoutManager(layoutManager);

            // Download and delete clicks go to downloadFonts and deleteFonts; their refresh
            // through setServerFontList notifies this adapter via mDialogFontAdapter.
            mDialogFontAdapter = new DialogFontListAdapter(getActivity(), mServerFontList);
            ((DialogFontListAdapter) mDialogFontAdapter).setOnItemClickListener(new DialogFontListAdapter.FontClickListener() {

                @Override
                public void onItemDownloadClick(FontBeanS bean, View view, int position) {
                    downloadFonts(bean, position);
                }

                @Override
                public void onItemDeleteClick(FontBeanS bean, View view, int position) {
                    deleteFonts(bean, position);
                }
            });
            rv.setAdapter(mDialogFontAdapter);

            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();

            mBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mBottomSheetDialog = null;
                }
            });
        }
    }

    /**
     * 서버 폰트 리스트 조회
     */
    private void initFontDataSet() {
        GomsLog.d(TAG, "initFontDataSet()");

        // Posts to the font list URL from resources with empty header, body and file maps; the
        // reply arrives through the callbacks below.
        String targetUrl = getString(R.string.request_font_list_request_url);

        RequestItem item = new RequestItem();
        item.targetUrl = targetUrl;
        item.targetMethodType = "POST";
        item.headerMap = new HashMap<>();
        item.bodyMap = new HashMap<>();
        item.fileMap = new ArrayMap<>();

        HttpClientManager.I().sendServerData(item, new ServerTask.OnAsyncResult() {
            @Override
            public void onResultSuccess(int resultCode, String targetUrl, String json) {
                GomsLog.d(TAG, "json : " + json);

                JsonParserManager.I().init();

                JsonParserManager.I().parserJsonData(json, JsonParserManager.JSON_PARSER_NAME.font_list.name(), new JsonParserManager.OnParserResult() {
                    @Override
                    public void onParserResultSuccess(int resultCode, Object object) {
                        // On a successful parse, the font list replaces mServerFontList and is
                        // also stored in CardMakerModule for other code to read.
                        mServerFontList = (ArrayList<FontBeanS>) object;
                        GomsLog.d(TAG, "quiz resultCode : " + resultCode);

                        GomsLog.d(TAG, "quiz 갯수 : " + mServerFontList.size());

                        CardMakerModule.setFontListData(mServerFontList);

                        GomsLog.d(TAG, "quiz 갯수 : " + CardMakerModule.getFontListData().size());

                        int idx = 0;
                        for (FontBeanS fontBeanS : mServerFontList) {
                            // Matching is by exact file name: a server font counts as downloaded
                            // when its file name equals a file name in the local font folder.
                            // Parse or request failures only log and leave mServerFontList
                            // unchanged.
                            if (mLocalFontList != null && mLocalFontList.contains(fontBeanS.getRes_fonts_file_name())) {
                                GomsLog.d(TAG, "=============중복있음===============");
                                GomsLog.d(TAG, "fontBeanS.getRes_fonts_file_name() : " + fontBeanS.getRes_fonts_file_name());
                                fontBeanS.setDownload(true);
                                mServerFontList.set(idx, fontBeanS);
                            }
                            idx++;

                        }
                    }

                    @Override
                    public void onParserResultFail(int resultCode, String message) {
                        GomsLog.d(TAG, "실패! ");
                    }
                });
            }

            @Override
            public void onResultFail(int resultCode, String message) {
                GomsLog.d(TAG, "json : " + message);
            }
        });
    }

    private void setFontLayout() {

        // Rebuilds the font strip from scratch: a 1 px white divider, an Original entry, then one
        // entry per name in mLocalFontList shown in its own typeface. Calling it after
        // setLocalFontList makes the strip match the folder.
        if (mLltFont != null) {
            mLltFont.removeAllViews();
        }

        /* 구분선 */
        View view = new View(getActivity());
        view.setBackgroundColor(getResources().getColor(R.color.white));
        LinearLayout.LayoutParams llp =
                new LinearLayout.LayoutParams(
                        1,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(llp);
        mLltFont.addView(view);

        /* font layout */
        final FontItemLayout fontItemLayout = new FontItemLayout(getActivity());
        /* 폰트명 지정 */
        TextView tvFont = fontItemLayout.findViewById(R.id.tv_font);
        tvFont.setText("Original");
        tvFont.setTypeface(Typeface.DEFAULT);
        fontItemLayout.setTag("Original");
        // Original clears both the bean font and mCustomFontTypeface, so later bold toggles and
        // frame changes also use the default face.
        fontItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvCardTitle.setTypeface(Typeface.DEFAULT, isBold ? BOLD : NORMAL);
                mCardInfoBean.setTitle_font(null);
                mCustomFontTypeface = null;
            }
        });

        mLltFont.addView(fontItemLayout);

        try {
            // A null mLocalFontList throws here, and the catch leaves only the divider and the
            // Original entry.
            for (final String fontName : mLocalFontList) {
                GomsLog.d(TAG, "fontName : " + fontName);

                final String saveFontPath = AppConstant.FULL_SAVE_FONT_FOLD_NAME + fontName;
                // Each file is loaded as a typeface for its label preview; the click loads it
                // again into mCustomFontTypeface for later restyling.
                final Typeface customFontTypeface = Typeface.createFromFile(saveFontPath);

                /* font layout */
                FontItemLayout fontFileItemLayout = new FontItemLayout(getActivity());
                /* 폰트명 지정 */
                TextView tvFontFile = fontFileItemLayout.findViewById(R.id.tv_font);
                tvFontFile.setText(fontName);
                tvFontFile.setTypeface(customFontTypeface);
                fontFileItemLayout.setTag(fontName);
                fontFileItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GomsLog.d(TAG, "saveFontPath : " + saveFontPath);

                        mCustomFontTypeface = Typeface.createFromFile(saveFontPath);

                        mTvCardTitle.setTypeface(customFontTypeface, isBold ? BOLD : NORMAL);
                        // The bean keeps the font's file name, the same name used to build its
                        // path in the font folder.
                        mCardInfoBean.setTitle_font(fontName);

                        // The tapped entry is animated toward the middle of the strip.
                        goCenterHorizontalScrollViewAnimation(v, mHSVFont);
                    }
                });
                // Returning false leaves a long press unconsumed.
                fontFileItemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {

                        return false;
                    }
                });
                mLltFont.addView(fontFileItemLayout);
            }
        } catch (NullPointerException e) {
            /* 로컬폰트가 없을때. */
        }
    }

    private void downloadFonts(final FontBeanS fontBeanS, final int pos) {

        // Downloads a server font into the font folder under its server file name. The steps are a
        // folder check, a non-cancelable progress dialog, an asynchronous OkHttp GET, and the body
        // streamed into the file with progress shown. The server flags and the font strip are then
        // rebuilt on the main thread.
        final String saveLocalFontPath = AppConstant.FULL_SAVE_FONT_FOLD_NAME + fontBeanS.getRes_fonts_file_name();

        // A name that resolves outside the font folder, such as one containing "../", stops here
        // before any dialog or request.
        if (!isInsideFontFolder(saveLocalFontPath)) {
            GomsLog.d(TAG, "invalid font file name : " + fontBeanS.getRes_fonts_file_name());
            return;
        }

        FileUtil.getNewFileName(saveLocalFontPath);

        if (!getActivity().isFinishing()) {
            mDialogDownloadProcessing = new DialogDownloadProcessing(getActivity());
            mDialogDownloadProcessing.setCancelable(false);
            // The dialog subtitle shows the font's display name rather than its file name.
            mDialogDownloadProcessing.setHeaderSubTitle(fontBeanS.getRes_fonts_name());
            mDialogDownloadProcessing.show();
        }

        String fontUrl = fontBeanS.getRes_fonts_file_path();
        OkHttpClient client = new OkHttpClient();
        okhttp3.Request.Builder builder = new Request.Builder();
        builder.url(fontUrl);
        builder.get();
        Call call = client.newCall(builder.build());

        // enqueue runs the call on OkHttp's threads, so both callbacks run off the main thread and
        // reach views through runOnUiThread or the UI progress listener.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // A failed request removes any file left at the target path, so the font is not
                // later listed as local by setLocalFontList.
                File file = new File(saveLocalFontPath);
                if (file.exists()) {
                    file.delete();
                }

                e.printStackTrace();

                // The progress dialog is not cancelable, so it must be closed here.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDialogDownloadProcessing != null) {
                            mDialogDownloadProcessing.dismiss();
                            mDialogDownloadProcessing = null;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                GomsLog.d(TAG, "=============onResponse===============");
                GomsLog.d(TAG, "request headers:" + response.request().headers());
                GomsLog.d(TAG, "response headers:" + response.headers());
                // Wraps the body so that the listener reports start, progress and finish while the
                // source is read; the readAll call below drives these callbacks.
                BufferedSource source = ProgressHelper.withProgress(response.body(), new ProgressUIListener() {

                    @Override
                    public void onUIProgressStart(long totalBytes) {
                        super.onUIProgressStart(totalBytes);
                        // The header switches to a downloading title once the total size is known.
                        mDialogDownloadProcessing.setHeaderTitle("Downloading");
                        GomsLog.d(TAG, "onUIProgressStart:" + totalBytes);
                    }

                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                        GomsLog.d(TAG, "=============start===============");
                        GomsLog.d(TAG, "numBytes:" + numBytes);
                        GomsLog.d(TAG, "totalBytes:" + totalBytes);
                        GomsLog.d(TAG, "percent:" + percent);
                        GomsLog.d(TAG, "speed:" + speed);
                        GomsLog.d(TAG, "============= end ===============");

                        // 다이얼로그 게이지 처리
                        mDialogDownloadProcessing.setProgressBarItem((int) (percent * 100));
                        mDialogDownloadProcessing.setBottomProcessByteTxt(numBytes + "/" + totalBytes + " bytes");
                        mDialogDownloadProcessing.setBottomProcessPercentTxt((int) (percent * 100) + " %");

                    }

                    @Override
                    public void onUIProgressFinish() {
                        super.onUIProgressFinish();
                        // The IllegalArgumentException catch covers dismissing a dialog whose
                        // window is no longer attached to the window manager.
                        try {
                            if (mDialogDownloadProcessing != null) {
                                if (mDialogDownloadProcessing.isShowing()) {
                                    mDialogDownloadProcessing.dismiss();
                                    mDialogDownloadProcessing = null;
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            // ignore
                        }
                        ToastUtil.CreateDefaultToast(getActivity(), getString(R.string.complete));
                        GomsLog.d(TAG, "onUIProgressFinish:");
                    }
                }).source();

                // Any old file at the path is removed and the parent folders are created before
                // writing, so a repeated download starts from an empty file.
                File file = new File(saveLocalFontPath);
                file.delete();
                file.getParentFile().mkdirs();
                file.createNewFile();

                // readAll pulls the whole body through the progress wrapper into the file, and
                // both streams are closed afterwards.
                BufferedSink bufferedSink = Okio.buffer(Okio.sink(file));
                source.readAll(bufferedSink);
                bufferedSink.close();
                source.close();

                // Refreshing the flags and the strip touches the adapter and views, so it is
                // posted to the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setServerFontList();
                        setFontLayout();
                    }
                });
            }
        });
    }

    private void deleteFonts(final FontBeanS fontBeanS, final int pos) {

        // Deletes the local copy of a server font after the same folder check. A completion toast
        // appears only when FileUtil reports success, while the flags and the font strip are
        // rebuilt either way.
        String saveLocalFontPath = AppConstant.FULL_SAVE_FONT_FOLD_NAME + fontBeanS.getRes_fonts_file_name();

        if (!isInsideFontFolder(saveLocalFontPath)) {
            GomsLog.d(TAG, "invalid font file name : " + fontBeanS.getRes_fonts_file_name());
            return;
        }

        if (FileUtil.deleteFile(saveLocalFontPath)) {
            ToastUtil.CreateDefaultToast(getActivity(), getString(R.string.complete));
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setServerFontList();
                setFontLayout();
            }
        });
    }

    /**
     * 폰트 경로가 폰트 폴더 안에 있는지 확인
     */
    private static boolean isInsideFontFolder(String path) {
        // Compares canonical paths, which resolve "." and ".." and symbolic links, and requires
        // the target to begin with the base plus a separator. With base /d/fonts,
        // "/d/fonts/../x.ttf" becomes /d/x.ttf and fails. /d/fontsx/a.ttf fails because the prefix
        // is "/d/fonts/". The folder itself also fails. An IOException while resolving counts as
        // outside.
        try {
            String base = new File(AppConstant.FULL_SAVE_FONT_FOLD_NAME).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 서버의 폰트 리스트 값을 셋팅
     */
    private void setServerFontList() {

        // Rereads the folder, then sets each server font's download flag to whether its file name
        // is present, so deleted fonts lose the flag too, and notifies the dialog adapter. It
        // needs mServerFontList and mDialogFontAdapter to be set, which holds once the list has
        // loaded and the font dialog has been opened.
        setLocalFontList();

        int idx = 0;
        for (FontBeanS fontBeanS : mServerFontList) {
            if (mLocalFontList.contains(fontBeanS.getRes_fonts_file_name())) {
                GomsLog.d(TAG, "=============중복있음===============");
                GomsLog.d(TAG, "fontBeanS.getRes_fonts_file_name() : " + fontBeanS.getRes_fonts_file_name());
                fontBeanS.setDownload(true);
                mServerFontList.set(idx, fontBeanS);
            } else {
                fontBeanS.setDownload(false);
                mServerFontList.set(idx, fontBeanS);
            }
            idx++;
        }
        mDialogFontAdapter.notifyDataSetChanged();
    }

    /**
     * 로컬 폰트 리스트 값을 세팅
     */
    private void setLocalFontList() {
        // The old list is emptied and then replaced by a new one, so the names always reflect the
        // latest folder read.
        if (mLocalFontList != null) {
            mLocalFontList.clear();
        }

        mLocalFontList = new ArrayList<>();

        ImageUtil.createFolder("/CardMaker/CardMakerFont/");

        // listFiles returns null when the folder is missing or unreadable; the catch below turns
        // that into a count of zero and an empty list. Every entry's name is added, whatever its
        // type.
        File[] files = new File(AppConstant.FULL_SAVE_FONT_FOLD_NAME).listFiles();

        int fontCount = 0;
        try {
            fontCount = files.length;
        } catch (NullPointerException e) {
            /* 로컬파일이 없을때 */
        }

        for (int i = 0; i < fontCount; i++) {
            mLocalFontList.add(files[i].getName());
            GomsLog.d(TAG, files[i].getName());
        }
    }

    /**
     * 선택시 효과를 위해 가운데로 스크롤
     */
    private void goCenterHorizontalScrollViewAnimation(View view, HorizontalScrollView hsv) {
        // Scrolls so the tapped view sits mid-screen: the target scrollX is the view's left edge
        // minus half the spare screen width. A 1080 px screen and a 200 px item give center 440,
        // so an item whose left edge is at 900 scrolls to 460 and shows from 440 to 640.
        // HorizontalScrollView clamps targets outside its range, such as a negative one for the
        // first items.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        final int center = (width - view.getWidth()) / 2;

        ObjectAnimator animator = ObjectAnimator.ofInt(hsv, "scrollX", view.getLeft() - center);
        // The scroll is animated over 500 ms rather than jumping.
        animator.setDuration(500);
        animator.start();
    }


    /**
     * Called last in onViewCreated, after the font setup.
     */
    private void initDataSet() {

    }

}
