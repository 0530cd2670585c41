/*
 * Routes clicks on the eraser screen by action code. Tool buttons (0, 9, 10 and the default) set
 * the four static Eraser1 flags so that exactly one of them is true. They also set the eraserView
 * mode and cursor colours and choose which of the three static panels are visible. Undo (5) and
 * redo (6) move Base64-encoded snapshots between eraserView.undoHistory and redoHistory. They then
 * decode the chosen snapshot into filteredBitmap and repaint. Several branches queue a
 * TaskRunnable on activity.handler after a short delay.
 */
package app.editor;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import app.tasks.TaskRunnable;

import com.lanvirel.menweddingdress.Eraser1;

public final class EraserClickListener implements android.view.View.OnClickListener
{
    public final int action;
    public final Eraser1 activity;

    public EraserClickListener(Eraser1 eraser, int action)
    {
        this.action = action;
        this.activity = eraser;
    }

    @Override
    public final void onClick(View view)
    {
        switch(action)
        {
        case 0:
        {
	        // Every tool branch first resets all tool tints, then highlights its own button and
	        // label.
	        activity.resetToolColors();
	        activity.resetButton.setColorFilter(activity.getResources().getColor(R.color.tint_pressed));
	        util.Strings.tint(activity, R.color.tint_pressed, activity.resetLabel);
	        Eraser1.sizePanelOpen = false;
	        Eraser1.brushPanelOpen = false;
	        Eraser1.smoothPanelOpen = false;
	        // Erase mode is the only flag left true, and all three option panels are hidden.
	        Eraser1.eraseModeActive = true;
	        activity.eraserView.setCursorColors(false, false);
	        Eraser1.sizePanel.setVisibility(View.INVISIBLE);
	        Eraser1.brushPanel.setVisibility(View.INVISIBLE);
	        Eraser1.smoothPanel.setVisibility(View.INVISIBLE);
        }
        return;
        case 1:
            activity.menuPanel.setVisibility(View.INVISIBLE);
            return;
        case 2:
            activity.menuPanel.setVisibility(View.INVISIBLE);
            Eraser1.callSuperBackPressed(activity);
            return;
        case 3:
            if(!activity.isNetworkConnected())
            {
                Toast.makeText(activity, "Please connect to internet", Toast.LENGTH_SHORT).show();
                return;
            }
            // The bottom panel opens only when isReady is true and the panel is currently hidden.
            // Every other combination hides it, so a click while not ready always leaves it
            // hidden.
            if(activity.isReady && activity.bottomPanel.getVisibility() == View.INVISIBLE)
                activity.bottomPanel.setVisibility(View.VISIBLE);
            else
                activity.bottomPanel.setVisibility(View.INVISIBLE);
            return;
        case 4:
            activity.bottomPanel.setVisibility(View.INVISIBLE);
            return;
        case 5:
        {
            activity.brushButton.setColorFilter(activity.getResources().getColor(R.color.tint_pressed));
            util.Strings.tint(activity, R.color.tint_pressed, activity.undoLabel);
			EraserView v = activity.eraserView;
			System.out.println( (new StringBuilder("%%%%%% AutoErase_undo.size() ")).append(v.undoHistory.size()).toString());
			// The top of undoHistory is the state on screen. Undo therefore needs at least two
			// entries: it moves the top to redoHistory and shows the new top. For example, size 3
			// moves entry 2 to redo and shows entry 1, while size 1 changes nothing.
			if(v.undoHistory.size() > 1)
			{
				String s = (String)v.undoHistory.remove(-1 + v.undoHistory.size());
				System.out.println( (new StringBuilder("%%%%%% AutoErase_undo.size()-1  ==  ")).append(v.undoHistory.size()).toString());
				v.redoHistory.add(s);
				if(v.undoHistory.size() > 0)
				{
					String s1 = (String)v.undoHistory.get(-1 + v.undoHistory.size());
					System.out.println( (new StringBuilder("%%%%%% AutoErase_undo.size()-1 show  ==  ")).append(-1 + v.undoHistory.size()).toString());
					Bitmap bitmap = null;
					try
					{
						// Flag 0 is Base64.DEFAULT. If decoding throws, or BitmapFactory cannot
						// read the bytes, bitmap stays null and that null is stored in
						// filteredBitmap.
						byte abyte0[] = Base64.decode(s1, 0);
						bitmap = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length);
					}
					catch(Exception exception)
					{
						exception.getMessage();
					}
					v.filteredBitmap = bitmap;
					// Undo and redo clear the stroke xfermode and blur (they would wipe or blur the copy).
					v.strokePaint.setXfermode(null);
					v.strokePaint.setMaskFilter(null);
					// The edit bitmap is rebuilt from filteredBitmap before workBitmap is painted
					// onto the view canvas at full alpha (255).
					v.resetEditBitmap();
					Paint paint = v.layerPaint;
					paint.setAlpha(255);
					v.canvas.drawBitmap(v.workBitmap, 0.0F, 0.0F, paint);
					v.invalidate();
				}
			}
        	
            // The tint is cleared by TaskRunnable 18, which runs 300 ms later whether or not
            // anything was undone.
            activity.handler.postDelayed(new TaskRunnable(18, this), 300L);
            return;
        }
        case 6:
        {

            activity.eraserButton.setColorFilter(activity.getResources().getColor(R.color.tint_pressed));
            util.Strings.tint(activity, R.color.tint_pressed, activity.redoLabel);
			EraserView v = activity.eraserView;
			System.out.println( (new StringBuilder("%%%%%% AutoErase_redo.size() ")).append(v.redoHistory.size()).toString());
			if(v.redoHistory.size() > 0)
			{
				// Redo pops the newest redo entry, pushes it back onto undoHistory and shows that
				// same entry. For example, undo from [A,B,C] leaves undo [A,B] and redo [C]. Redo
				// then restores undo [A,B,C] and shows C.
				String s = (String)v.redoHistory.remove(-1 + v.redoHistory.size());
				System.out.println( (new StringBuilder("%%%%%% AutoErase_redo.size()-1  ==  ")).append(v.redoHistory.size()).toString());
				v.undoHistory.add(s);
				System.out.println( (new StringBuilder("%%%%%% AutoErase_redo.size()-1 show ==  ")).append(-1 + v.redoHistory.size()).toString());
				Bitmap bitmap2 = null;
				try
				{
					byte abyte1[] = Base64.decode(s, 0);
					bitmap2 = BitmapFactory.decodeByteArray(abyte1, 0, abyte1.length);
				}
				catch(Exception exception2)
				{
					exception2.getMessage();
				}
				v.filteredBitmap = bitmap2;
				v.strokePaint.setXfermode(null);
				v.strokePaint.setMaskFilter(null);
				v.resetEditBitmap();
				Paint paint3 = v.layerPaint;
				paint3.setAlpha(255);
				v.canvas.drawBitmap(v.workBitmap, 0.0F, 0.0F, paint3);
				v.invalidate();
			}
            activity.handler.postDelayed(new TaskRunnable(19, this), 300L);
            return;
        }
        case 7:
            // The tint is applied first and cleared by TaskRunnable 20, which runs 300 ms later.
            util.Strings.tint(activity, R.color.tint_pressed, activity.offsetLabel);
            activity.handler.postDelayed(new TaskRunnable(20, this), 300L);
            // Each click flips isDirty (backdrop shown) and swaps both the icon and the background
            // resource to match.
            if(!activity.isDirty)
            {
                activity.isDirty = true;
                activity.offsetButton.setImageResource(R.drawable.eraser_backdrop_icon_on);
                activity.canvasContainer.setBackgroundResource(R.drawable.eraser_backdrop_on);
            } else
            {
                activity.isDirty = false;
                activity.offsetButton.setImageResource(R.drawable.eraser_backdrop_icon_off);
                activity.canvasContainer.setBackgroundResource(R.drawable.eraser_backdrop_off);
            }
            return;
        case 8:
            activity.resetToolColors();
            activity.sizeButton.setColorFilter(activity.getResources().getColor(R.color.tint_pressed));
            util.Strings.tint(activity, R.color.tint_pressed, activity.sizeLabel);
            // A blocking progress dialog is shown while mode 0 is set. TaskRunnable 21 follows 500
            // ms later.
            activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is processing");
            activity.eraserView.setMode(0);
            activity.eraserView.setCursorColors(false, false);
            activity.handler.postDelayed(new TaskRunnable(21, this), 500L);
            return;
        case 9:
            activity.resetToolColors();
            activity.undoButton.setColorFilter(activity.getResources().getColor(R.color.tint_pressed));
            util.Strings.tint(activity, R.color.tint_pressed, activity.smoothLabel);
            // Mode 2 turns on the size flag and shows the size and brush panels.
            Eraser1.sizePanelOpen = true;
            Eraser1.brushPanelOpen = false;
            Eraser1.smoothPanelOpen = false;
            Eraser1.eraseModeActive = false;
            activity.eraserView.setMode(2);
            activity.eraserView.setCursorColors(false, true);
            Eraser1.sizePanel.setVisibility(View.VISIBLE);
            Eraser1.brushPanel.setVisibility(View.VISIBLE);
            Eraser1.smoothPanel.setVisibility(View.INVISIBLE);
            return;
        case 10:
            activity.resetToolColors();
            activity.redoButton.setColorFilter(activity.getResources().getColor(R.color.tint_pressed));
            util.Strings.tint(activity, R.color.tint_pressed, activity.eraserLabel);
            // Mode 0 turns on the brush flag and shows the brush and smooth panels.
            Eraser1.sizePanelOpen = false;
            Eraser1.brushPanelOpen = true;
            Eraser1.smoothPanelOpen = false;
            Eraser1.eraseModeActive = false;
            activity.eraserView.setMode(0);
            activity.eraserView.setCursorColors(true, false);
            Eraser1.sizePanel.setVisibility(View.INVISIBLE);
            Eraser1.brushPanel.setVisibility(View.VISIBLE);
            Eraser1.smoothPanel.setVisibility(View.VISIBLE);
            return;
        // Action codes 11 and above select mode 1. They turn on the smooth flag and show only the
        // brush panel.
        default:
            activity.resetToolColors();
            activity.smoothButton.setColorFilter(activity.getResources().getColor(R.color.tint_pressed));
            util.Strings.tint(activity, R.color.tint_pressed, activity.brushLabel);
            Eraser1.sizePanelOpen = false;
            Eraser1.brushPanelOpen = false;
            Eraser1.smoothPanelOpen = true;
            Eraser1.eraseModeActive = false;
            activity.eraserView.setMode(1);
            activity.eraserView.setCursorColors(true, false);
            Eraser1.sizePanel.setVisibility(View.INVISIBLE);
            Eraser1.brushPanel.setVisibility(View.VISIBLE);
            Eraser1.smoothPanel.setVisibility(View.INVISIBLE);
            return;
        }
    }
}
