/*
 * Abstract horizontal row of an icon, a vertical bar and an EditText, built from layout XML
 * attributes, whose subclasses supply the content check. The constructor first reads styled
 * attributes into fields, then inflates the row and applies those fields, so initAttrs must run
 * before initView. When the field loses focus the subclass's charVerification runs and may set an
 * error, and regaining focus clears it. A box declared non-editable swallows touches until
 * setComponentUse enables input and swaps in the bar and icon drawables.
 */
package com.cyvaza.education.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvaza.education.R;

/**
 * 带有图标的输入框
 */
public abstract class ImageInputBox extends LinearLayout {

    private static final String TAG = ImageInputBox.class.getSimpleName();
    //默认图片高度
    private int DEFAULT_IMAGE_HEIGHT = 32;
    //默认图片宽度
    private int DEFAULT_IMAGE_WIDTH = 32;
    //默认竖线高度
    private int DEFAULT_VERTICAL_BAR_HEIGHT = 32;
    //默认竖线宽度
    private int DEFAULT_VERTICAL_BAR_WIDTH = 2;
    //默认文字大小
    private int DEFAULT_TEXT_SIZE = 18;

    //属性
    private ImageView ivIcon;
    private ImageView ivVerticalBar;
    protected EditText etMessage;
    private Drawable iconBitmap;
    private float mIconHeight;
    private float mIconWidth;
    private Drawable vbBitmap;
    private float mBarHeight;
    private float mBarWidth;
    private String mMsgHint;
    private int mMsgHintColor;
    private float mMsgTextSize;
    private int mMsgTextClor;
    private int mMsgMaxLength;
    private int mMsgInputType;
    /**
     * False makes the field non-focusable and makes onInterceptTouchEvent swallow every touch on
     * the row; setComponentUse sets it back to true.
     */
    private boolean isMsgFocus;


    public ImageInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read first, because initView applies the fields this call fills.
        initAttrs(context, attrs);
        initView(context, attrs);
    }

    /**
     * 初始化属性参数
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        // The numeric indices below are positions in the ImageInputBox styleable array, so
        // reordering its attributes changes which value each field gets.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageInputBox);
        //输入框图标
        iconBitmap = typedArray.getDrawable(5);
        //图标高度
        mIconHeight = typedArray.getDimension(6, DEFAULT_IMAGE_HEIGHT);
        //图标宽度
        mIconWidth = typedArray.getDimension(7, DEFAULT_IMAGE_WIDTH);
        //竖线样式
        vbBitmap = typedArray.getDrawable(13);
        //竖线高度
        mBarHeight = typedArray.getDimension(1, DEFAULT_VERTICAL_BAR_HEIGHT);
        //竖线宽度
        mBarWidth = typedArray.getDimension(2, DEFAULT_VERTICAL_BAR_WIDTH);
        //输入框提示语句
        mMsgHint = typedArray.getString(3);
        //输入框提示语句颜色
        mMsgHintColor = typedArray.getColor(4, Color.BLACK);
        //输入框文字大小
        mMsgTextSize = typedArray.getDimension(11, DEFAULT_TEXT_SIZE);
        //输入框文字颜色
        mMsgTextClor = typedArray.getColor(8, Color.GRAY);
        //输入框最大长度
        mMsgMaxLength = typedArray.getInt(10, -1);
        //输入框类型
        mMsgInputType = typedArray.getInt(12, 1);
        //是否可以输入
        isMsgFocus=typedArray.getBoolean(9,true);
        typedArray.recycle();
    }


    /**
     * 初始化布局
     */
    private void initView(Context context, AttributeSet attrs) {
        // Inflates the row straight into this layout, so the findViewById calls below search these
        // children.
        LayoutInflater
                .from(context)
                .inflate(R.layout.layout_image_inputbox, this);
        ivIcon = (ImageView) findViewById(R.id.iv_inputbox);
        ivVerticalBar = (ImageView) findViewById(R.id.iv_input_verticalbar);
        etMessage = (EditText) findViewById(R.id.et_input_message);

        ivIcon.setBackground(iconBitmap);
        ivIcon.setLayoutParams(new LayoutParams((int) mIconWidth, (int) mIconHeight));
        ivVerticalBar.setBackground(vbBitmap);
        ivVerticalBar.setLayoutParams(new LayoutParams((int) mBarWidth, (int) mBarHeight));
        etMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMsgTextSize);
        etMessage.getPaint().setTextSize(mMsgTextSize);
        etMessage.setTextColor(mMsgTextClor);
        etMessage.setHint(mMsgHint);
        etMessage.setHintTextColor(mMsgHintColor);
        // Fields declared non-editable lose focusability here; the same flag also drives touch
        // interception.
        if (!isMsgFocus){
            etMessage.setFocusable(false);
            etMessage.setClickable(false);
       }
        // The default of -1 means no length limit: an empty filter array replaces any filters set
        // in the layout.
        if (mMsgMaxLength >= 0)
            etMessage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMsgMaxLength)});
        else
            etMessage.setFilters(new InputFilter[0]);
        // Attribute codes 0 to 4 map to none, text, number, phone and password; any other value,
        // such as 7, falls back to no input.
        switch (mMsgInputType) {
            case 0:
                etMessage.setInputType(InputType.TYPE_NULL);
                break;
            case 1:
                etMessage.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 2:
                etMessage.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                etMessage.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 4:
                etMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // The transformation masks the characters on screen, in addition to setting the
                // password input type.
                etMessage.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            default:
                etMessage.setInputType(InputType.TYPE_NULL);
                break;
        }
        etMessage.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG,"editText焦点改变");
                // Reads the field's current focus rather than the hasFocus argument; losing focus
                // runs the subclass check, which may show an error, while gaining focus clears any
                // shown error.
                if (!etMessage.hasFocus()) {
                    charVerification();
                } else {
                    etMessage.setError(null);
                }
            }
        });
    }

    /**
     * EditText不可输入时拦截子view的触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes every touch to this container, so a non-editable field never
        // receives taps or focus from touch.
        Log.d(TAG,"=====onInterceptTouchEvent====="+!isMsgFocus);
        //true 中断自身子view的touch事件
        return !isMsgFocus;
    }


    /**
     * 启用输入并设置竖线和图标
     */
    public void setComponentUse() {
        // Turns input on before swapping drawables; the requestFocus inside may also clear a shown
        // error through the focus listener.
        setFocus(true);
        Drawable drawableVerticalbar = getResources().getDrawable(R.drawable.shape_vertical_bar);
        setVbBitmap(drawableVerticalbar);
        Drawable drawableicon = getResources().getDrawable(R.mipmap.icon_inputbox_phone);
        setIvIcon(drawableicon);
    }

    /**
     * Enabling also sets touch-mode focusability and takes focus so the field is ready for typing
     * at once, and the stored flag changes touch interception immediately.
     */
    private void setFocus(boolean isMsgFocus){
        Log.d(TAG, "设置了焦点="+isMsgFocus);
        this.isMsgFocus=isMsgFocus;
        if (!isMsgFocus){
            etMessage.setFocusable(false);
            etMessage.setClickable(false);
        }else {
            etMessage.setFocusable(true);
            etMessage.setClickable(true);
            etMessage.setFocusableInTouchMode(true);
            etMessage.requestFocus();
        }

    }

    /**
     * 设置竖线图片
     */
    private void setVbBitmap(Drawable drawable) {
        ivVerticalBar.setBackground(drawable);
    }

    /**
     * 设置图标
     */
    private void setIvIcon(Drawable drawable) {
        ivIcon.setBackground(drawable);
    }


    /**
     * Shows this field's own error message on etMessage.
     */
    public abstract void setError();

    /**
     * Runs when the field loses focus; returns whether the current text is acceptable and may call
     * setError.
     */
    public abstract boolean charVerification();

    public abstract void getFocus();


    /**
     * Returns trimmed text, so input made only of whitespace comes back empty.
     */
    public String getMessageText() {
        return etMessage.getText().toString().trim();
    }

    public void setMessageText(String messageText) {
        etMessage.setText(messageText);
    }

}
