/*
 * Draws outlined text by rendering it twice in onDraw: first in the outer colour with a thick
 * stroke and fake bold, then in the inner colour with no stroke on top. Colours come from
 * constructor arguments or from two styled attributes that default to white. Before each pass, the
 * colour is written by reflection to TextView's current-colour field and to the shared paint.
 */
package com.jalvolin.goodluck.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvolin.goodluck.R;

import java.lang.reflect.Field;

@SuppressWarnings("FieldCanBeLocal")
public class StrokeTextView extends AppCompatTextView {
    Context mContext;
    int mInnerColor;// 内部填充颜色
    int mOuterColor;// 外层描边颜色
    private boolean m_bDrawSideLine = true;
    /**
     * This is TextView's own paint, so the settings the second pass leaves on it carry over into
     * later frames.
     */
    TextPaint m_TextPaint = this.getPaint();

    public StrokeTextView(Context context, int OuterColor, int InnerColor) {
        super(context);
        this.mInnerColor = InnerColor;
        this.mOuterColor = OuterColor;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Styleable entries are read by raw index 0 and 1, so their declared order decides which
        // colour is inner and which is outer.
        this.mInnerColor = a.getColor(0,
                0xffffffff);// 默认为白色
        this.mOuterColor = a.getColor(1,
                0xffffffff);// 默认为白色
        a.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle,
                          int OuterColor, int InnerColor) {
        super(context, attrs, defStyle);
        this.mInnerColor = InnerColor;
        this.mOuterColor = OuterColor;
        this.mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (m_bDrawSideLine) {
            setTextColorUseReflection(mOuterColor); // 设置外层文字颜色
            // The stroke is centred on each glyph edge, so a width of 8 widens every glyph by
            // about 4 pixels per side.
            m_TextPaint.setStrokeWidth(8);// 描边宽度
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE); // 填充并描边
            m_TextPaint.setFakeBoldText(true);// 设置是否为粗体文字
            super.onDraw(canvas); // 绘制描边

            setTextColorUseReflection(mInnerColor); // 设置里层文字颜色
            m_TextPaint.setStrokeWidth(0);
            m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            m_TextPaint.setFakeBoldText(false);
            // The shadow is cleared only after the outline pass, so a shadow set on the view shows
            // on the outline layer alone.
            m_TextPaint.setShadowLayer(0, 0, 0, 0);// 清除阴影
        }
        super.onDraw(canvas); // 绘制本身字段
    }

    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        m_TextPaint.setColor(color);
    }
}
