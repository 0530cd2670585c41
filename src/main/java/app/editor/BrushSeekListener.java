package app.editor;

import android.widget.SeekBar;

import com.lanvirel.menweddingdress.Eraser1;

public final class BrushSeekListener
        implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final int option;
    public final Eraser1 eraser;

    public BrushSeekListener(Eraser1 eraser, int i) {
        this.option = i;
        this.eraser = eraser;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
        switch (option) {
            case 0:
                // The +8 offset keeps the stroke width at 8 or more.
                eraser.eraserView.setPaintStrokeWidth(i + 8);
                return;
            case 2:
                eraser.eraserView.sethresoldSize(i);
                return;
            default:
                // Covers option 3 and above. The +2 offset keeps smoothness at 2 or more.
                eraser.eraserView.setSmoothness(i + 2);
                return;
            case 1:
                EraserView eraserview = eraser.eraserView;
                // The unscaled offset is progress + 70. Dividing by zoom keeps the on-screen gap
                // the same at any zoom. For example, progress 30 with zoom 2 gives 100 and
                // offsetY 50, so the point sits 50 above the touch.
                int offset = eraserview.offsetYRaw = i + 70;
                eraserview.pointX = eraserview.touchX;
                eraserview.pointY = eraserview.touchY - (eraserview.offsetY = (int) (offset / eraserview.zoom));
                eraserview.invalidate();
                eraserview.invalidate();
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
    }
}
