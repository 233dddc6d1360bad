package com.veldato.zhengan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角遮罩：盖在图片上面，把圆角以外的部分涂成背景色，使下面的图片看起来是圆角的。
 * <p>
 * Which corners are rounded follows the picture's place in a grid: location is its column
 * (LOCATION_SINGLE, _LEFT, _MIDDLE, _RIGHT), position its row (POSITION_SINGLE, _TOP, _MIDDLE,
 * _BOTTOM). A corner is rounded only where both lie on the outside, e.g. the top-left picture of a
 * grid (LEFT, TOP) gets only its top-left corner rounded. The mask colour matches the background
 * behind the picture (whiteZZType).
 */
public class MagicRoundRectImage extends AppCompatImageView {

    public static final int LOCATION_SINGLE = 0;
    public static final int LOCATION_LEFT = 1;
    public static final int LOCATION_MIDDLE = 2;
    public static final int LOCATION_RIGHT = 3;

    public static final int POSITION_SINGLE = 0;
    public static final int POSITION_TOP = 1;
    public static final int POSITION_MIDDLE = 2;
    public static final int POSITION_BOTTOM = 3;

    /**
     * 0 白色背景, 1 浅灰背景, 2 不遮罩
     */
    public static final int ZZ_WHITE = 0;
    public static final int ZZ_GRAY = 1;
    public static final int ZZ_NONE = 2;

    public int location = LOCATION_SINGLE;
    public int position = POSITION_SINGLE;
    public int whiteZZType = ZZ_WHITE;
    public float radius;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path maskPath = new Path();
    public final RectF rect = new RectF();

    public MagicRoundRectImage(Context context) {
        this(context, null);
    }

    public MagicRoundRectImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
        maskPaint.setStyle(Paint.Style.FILL);
    }

    public void setLocation(int location) {
        this.location = location;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    public void setWhiteZZType(int whiteZZType) {
        this.whiteZZType = whiteZZType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (whiteZZType == ZZ_NONE) {
            return;
        }
        boolean left = location == LOCATION_SINGLE || location == LOCATION_LEFT;
        boolean right = location == LOCATION_SINGLE || location == LOCATION_RIGHT;
        boolean top = position == POSITION_SINGLE || position == POSITION_TOP;
        boolean bottom = position == POSITION_SINGLE || position == POSITION_BOTTOM;
        float topLeft = left && top ? radius : 0;
        float topRight = right && top ? radius : 0;
        float bottomRight = right && bottom ? radius : 0;
        float bottomLeft = left && bottom ? radius : 0;

        rect.set(0, 0, getWidth(), getHeight());
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(rect, Path.Direction.CW);
        maskPath.addRoundRect(rect, new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
        maskPaint.setColor(whiteZZType == ZZ_GRAY ? Color.parseColor("#F5F5F5") : Color.WHITE);
        canvas.drawPath(maskPath, maskPaint);
    }
}
