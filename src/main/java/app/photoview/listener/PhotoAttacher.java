/*
 * Turns an ImageView into a zoomable, pannable photo. The constructor registers it as the view's
 * touch and layout listener, switches the view to matrix scaling and fits the photo. Each touch
 * runs through onTouch, which feeds the scale detector, then the drag tracking, then the gesture
 * detector; pinches, drags, flings and zoom animations all change only suppMatrix. After each
 * change checkAndDisplayMatrix pulls the photo back inside the view and sets base then supp as the
 * image matrix. getDrawMatrix and getDisplayRect return reused fields that the next call
 * overwrites.
 */
package app.photoview.listener;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * Makes an ImageView zoomable: pinch and double tap zoom, drag and fling pan. The photo is first
 * fitted into the view (base matrix); the user's zoom and pan sit on top of it (supp matrix). The
 * taps and the long press go to the listeners set in the public fields.
 */
public class PhotoAttacher implements View.OnTouchListener, View.OnLayoutChangeListener, PhotoGestureListener {

    /**
     * These scales are relative to the fitted photo, because only suppMatrix is scaled; 1 means
     * exactly as fitted.
     */
    public static final float DEFAULT_MIN_SCALE = 1.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MAX_SCALE = 3.0f;
    /**
     * In milliseconds, matched against System.currentTimeMillis in AnimatedZoomRunnable.
     */
    public static final int DEFAULT_ZOOM_DURATION = 200;
    /**
     * A fling is passed to photoGestureListener only with one pointer and at most this scale, so
     * it never fights a zoomed-in pan.
     */
    public static final int MAX_FLING_POINTERS = 1;
    public static final float MAX_FLING_SCALE = DEFAULT_MIN_SCALE;

    /**
     * Receives flings on the unzoomed photo (e.g. to page to the next picture).
     */
    public interface SingleFlingListener {
        boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }

    public final ImageView imageView;
    public View.OnClickListener onClickListener;
    public View.OnLongClickListener longClickListener;
    public SingleFlingListener photoGestureListener;
    public PhotoTapListener photoTapListener;
    public ViewTapListener viewTapListener;

    /**
     * zoomTo clamps to minScale and maxScale; a pinch is only checked before each step, so it can
     * end a little past either bound.
     */
    public float minScale = DEFAULT_MIN_SCALE;
    public float midScale = DEFAULT_MID_SCALE;
    public float maxScale = DEFAULT_MAX_SCALE;

    /**
     * baseMatrix holds the fit made by updateBaseMatrix, suppMatrix the user's zoom and pan, and
     * drawMatrix their product, rebuilt on each getDrawMatrix call.
     */
    public final Matrix baseMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    /**
     * Scratch array for getScale, overwritten on each call.
     */
    public final float[] matrixValues = new float[9];

    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * The fling in progress, if any; each ACTION_DOWN cancels it, so a new touch stops the motion.
     */
    public FlingRunnable currentFling;

    /**
     * The position the next drag step is measured from; it only moves once the drag has passed the
     * touch slop.
     */
    public float lastTouchX;
    public float lastTouchY;
    public boolean dragging;
    /**
     * Obtained on each ACTION_DOWN and recycled on ACTION_UP or ACTION_CANCEL.
     */
    public VelocityTracker velocityTracker;

    public PhotoAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // ImageView applies setImageMatrix only in MATRIX scale type, so every matrix set here
        // depends on this line.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener(this));
        gestureDetector.setOnDoubleTapListener(new TapListener(this));
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor would corrupt suppMatrix for good, so such events are
                // dropped.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                PhotoAttacher.this.onScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Before layout the view size is zero, so the fit stays the identity until onLayoutChange
        // calls update again.
        update();
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    /**
     * The user's zoom on top of the fitted photo: 1 means as fitted.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // The scale is the length of the matrix's first column, so it stays correct even if the
        // matrix also rotates; a plain scale of 2 gives sqrt(2*2 + 0*0) = 2.
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    /**
     * Where the photo is drawn, in view coordinates; null while the view has no drawable.
     */
    public RectF getDisplayRect() {
        // Runs the bounds correction first, so the rect shows the photo where it will actually be
        // drawn; the image matrix itself is not set here.
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    /**
     * Zooms to scale around (focalX, focalY); scale is clamped to the minimum and maximum.
     */
    public void zoomTo(float scale, float focalX, float focalY, boolean animate) {
        // For example, with the defaults a request for 5 becomes 3 and a request for 0.5 becomes
        // 1.
        scale = Math.max(minScale, Math.min(maxScale, scale));
        if (animate) {
            imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        } else {
            // setScale replaces suppMatrix entirely, so any pan is dropped; the bounds check then
            // centres or edges the result.
            suppMatrix.setScale(scale, scale, focalX, focalY);
            checkAndDisplayMatrix();
        }
    }

    /**
     * Refits the photo, e.g. after a new drawable was set, and drops the user's zoom.
     */
    public void update() {
        // With no drawable updateBaseMatrix returns at once, so both matrices keep their old
        // values.
        updateBaseMatrix(imageView.getDrawable());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A relayout with unchanged bounds keeps the user's zoom; only a real change of bounds
        // refits the photo.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (imageView.getDrawable() == null) {
            // Returning false leaves the touch unconsumed, so the view handles it as usual.
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // While the photo is touched its parent (e.g. a ViewPager) keeps its hands off.
                ViewParent parent = v.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                cancelFling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pinched below the minimum: spring back around the middle of the photo.
                if (getScale() < minScale) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        // Posted, so the animation starts after this event has gone through the
                        // detectors.
                        v.post(new AnimatedZoomRunnable(getScale(), minScale, rect.centerX(), rect.centerY()));
                    }
                }
                break;
            default:
                break;
        }
        // The scale detector runs first, so isInProgress is already current when trackDrag reaches
        // onDrag.
        scaleDetector.onTouchEvent(ev);
        trackDrag(ev);
        gestureDetector.onTouchEvent(ev);
        // Consuming every event, ACTION_DOWN included, is what keeps the rest of the gesture
        // coming to this listener.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // While pinching, focus movement would otherwise also count as a pan.
        if (scaleDetector.isInProgress()) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        currentFling = new FlingRunnable();
        // The velocities arrive negated from trackDrag, because the scroller works in scroll
        // offsets, where a larger x moves the photo left.
        currentFling.fling(getViewWidth(), getViewHeight(), (int) velocityX, (int) velocityY);
        imageView.post(currentFling);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Scaling is allowed when below max or shrinking, and above min or growing. At scale 3
        // (max) a factor of 1.2 is refused and 0.9 is applied; at 2.9 a factor of 1.1 is applied
        // and gives 3.19. At 1.05 a factor of 0.9 gives 0.945, which onTouch springs back on
        // release.
        if ((scale < maxScale || scaleFactor < 1f) && (scale > minScale || scaleFactor > 1f)) {
            suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    /**
     * Single-pointer drags pan the photo; releasing with speed starts a fling.
     */
    public void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                dragging = false;
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() > 1) {
                    // The pinch moves the focus; restart the drag from here afterwards.
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();
                    break;
                }
                float dx = ev.getX() - lastTouchX;
                float dy = ev.getY() - lastTouchY;
                if (!dragging) {
                    // Until the slop is passed, lastTouch stays at the down point, so the distance
                    // adds up. With a slop of 8, a move of (3, 4) is 5 and is ignored; a later (6,
                    // 8) is 10 and applies the full 10 px at once.
                    int touchSlop = ViewConfiguration.get(imageView.getContext()).getScaledTouchSlop();
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    onDrag(dx, dy);
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // 1000 gives velocities in pixels per second, the unit of the minimum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    int minVelocity = ViewConfiguration.get(imageView.getContext()).getScaledMinimumFlingVelocity();
                    // One axis fast enough is sufficient to start a fling.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minVelocity) {
                        onFling(lastTouchX, lastTouchY, -vx, -vy);
                    }
                }
                // Recycled whether or not a fling started; a later fling keeps no reference to the
                // tracker.
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
            default:
                break;
        }
    }

    public void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void cancelFling() {
        if (currentFling != null) {
            currentFling.cancel();
            currentFling = null;
        }
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies supp after base, so the user's zoom and pan act in view coordinates
        // on the already fitted photo.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    public RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's intrinsic bounds into view coordinates and returns the shared
        // displayRect.
        matrix.mapRect(displayRect);
        return displayRect;
    }

    public void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            // Without a drawable the image matrix is left as it was.
            imageView.setImageMatrix(getDrawMatrix());
        }
    }

    /**
     * Keeps the photo on screen: smaller than the view it is centred, larger it may not leave a
     * gap at an edge. False while there is no drawable.
     */
    public boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getViewHeight();
        // For example, with a view height of 1000 and a photo height of 600 at top 100, deltaY is
        // 200 - 100 = 100, which centres it. A 1500 high photo at top 50 moves up by 50, and one
        // whose bottom is at 900 moves down by 100.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        int viewWidth = getViewWidth();
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }
        // The correction goes into suppMatrix, so it becomes part of the user's pan rather than a
        // one-off offset.
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * Fits the drawable into the view, centred and keeping its aspect ratio (like FIT_CENTER).
     */
    public void updateBaseMatrix(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        float viewWidth = getViewWidth();
        float viewHeight = getViewHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        // Before layout, or for a drawable with no intrinsic size (-1 or 0), the fit stays the
        // identity.
        if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
            // For example, a 2000x1000 drawable in a 1000x1000 view scales by 0.5 to 1000x500,
            // with 250 px of space above and below.
            baseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        // The fit changed, so the old zoom and pan would no longer match; the user starts again at
        // scale 1.
        suppMatrix.reset();
        checkAndDisplayMatrix();
    }

    public int getViewWidth() {
        // The view size without padding; it can be zero or negative before layout, which the guard
        // in updateBaseMatrix covers.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    public int getViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    /**
     * Zooms from one scale to another over DEFAULT_ZOOM_DURATION, one step per frame.
     */
    public class AnimatedZoomRunnable implements Runnable {
        public final float focalX;
        public final float focalY;
        public final long startTime;
        public final float zoomStart;
        public final float zoomEnd;

        public AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.startTime = System.currentTimeMillis();
            this.zoomStart = currentZoom;
            this.zoomEnd = targetZoom;
        }

        @Override
        public void run() {
            // The fraction of the duration elapsed, capped at 1; 100 ms into the default 200 gives
            // 0.5.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) DEFAULT_ZOOM_DURATION);
            float scale = zoomStart + interpolator.getInterpolation(t) * (zoomEnd - zoomStart);
            // onScale multiplies the current scale, so the step is the ratio of target to current.
            // Halfway from 1 to 1.75 the interpolated target is 1.375; at a current scale of 1.2
            // the step is about 1.146.
            float deltaScale = scale / getScale();
            onScale(deltaScale, focalX, focalY);
            // The last frame, at t = 1, lands on zoomEnd, unless onScale refuses the step at a
            // bound.
            if (t < 1f) {
                imageView.postOnAnimation(this);
            }
        }
    }

    /**
     * Pans a zoomed photo on after a fling until the scroller stops or the edge is reached.
     */
    public class FlingRunnable implements Runnable {
        /**
         * The scroller counts the offset of the view's corner inside the photo, which is minus the
         * photo's left and top.
         */
        public final OverScroller scroller = new OverScroller(imageView.getContext());
        public int currentX;
        public int currentY;

        public void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // For example, a 3000 wide photo in a 1000 wide view at left -500 starts at 500 and
            // may move between 0 and 2000.
            int startX = Math.round(-rect.left);
            int minX;
            int maxX;
            int minY;
            int maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                // A photo no wider than the view gets a range of one point, so it does not move
                // horizontally.
                minX = maxX = startX;
            }
            int startY = Math.round(-rect.top);
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            if (startX != maxX || startY != maxY) {
                // No overscroll, so the scroller stops exactly at the photo's edges.
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        public void cancel() {
            // Once finished, run returns at its next call and stops reposting itself.
            scroller.forceFinished(true);
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // Moves by the scroller's step, negated: from 500 to 520 moves the photo 20 px
                // left.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                checkAndDisplayMatrix();
                currentX = newX;
                currentY = newY;
                // Reposted on each animation frame until computeScrollOffset reports the scroll
                // done.
                imageView.postOnAnimation(this);
            }
        }
    }
}
