/*
 * Adds a left-swipe gesture to RecyclerView rows that paints a primary-colored strip with a delete
 * icon in the space the row uncovers. The constructor loads the icon and color once, and
 * onChildDraw repaints them on every frame from the swipe offset. Dragging is disabled, and
 * subclasses supply the swipe handling itself.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;

public abstract class SwipeDeleteCallback extends ItemTouchHelper.SimpleCallback {

    public final Drawable deleteIcon;
    public final int iconWidth;
    public final int iconHeight;
    public final ColorDrawable background;
    public final int backgroundColor;
    public final Paint clearPaint;

    public SwipeDeleteCallback(Context context) {
        // Drag directions are none and the only swipe direction is left; getDragDirs and
        // getSwipeDirs return these unless a subclass overrides them.
        super(0, ItemTouchHelper.LEFT);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.delete);
        // If the icon does not resolve, reading its intrinsic size throws.
        iconWidth = deleteIcon.getIntrinsicWidth();
        iconHeight = deleteIcon.getIntrinsicHeight();
        background = new ColorDrawable();
        backgroundColor = context.getResources().getColor(R.color.colorPrimary);
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getBottom() - itemView.getTop();
        // dX is 0 with no finger on the row once a swipe is cancelled or the row has settled back.
        boolean isCanceled = dX == 0.0F && !isCurrentlyActive;
        if (isCanceled) {
            c.drawRect((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom(), clearPaint);
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        background.setColor(backgroundColor);
        // Left swipes give a negative dX, so the strip runs from right+dX to the row's right edge.
        // For example, dX = -200 on a row ending at 1080 covers 880 to 1080.
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        background.draw(c);
        int deleteIconTop = itemView.getTop() + (itemHeight - iconHeight) / 2;
        // The right margin equals the vertical gap, so the icon sits equally far from the top,
        // bottom and right edges. A 100 px row with a 24 px icon gives 38 px on each side.
        int deleteIconMargin = (itemHeight - iconHeight) / 2;
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + iconHeight;
        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);
        // super is called last so the translated row is drawn over the background and icon.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false refuses any reorder, which matches the empty drag directions.
        return false;
    }
}
