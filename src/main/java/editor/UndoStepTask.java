package editor;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import app.editor.EraserView;

import java.io.ByteArrayOutputStream;

/**
 * One undo step. The work bitmap is read in onPostExecute, on the main thread after the touch that
 * started the task has been handled (an auto erase starts it before its result is drawn). It is
 * stored as a Base64 PNG at the end of undoHistory, and a new step drops the redo history.
 */
public final class UndoStepTask extends AsyncTask<Void, Void, Void> {
    public final EraserView view;

    public UndoStepTask(EraserView view) {
        this.view = view;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        view.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        EraserView.undoHistory.add(Base64.encodeToString(out.toByteArray(), 0));
        EraserView.redoHistory.clear();
    }
}
