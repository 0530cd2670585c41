/*
 * Runnable that shows or hides the main activity's logo, reached through holder.target's own
 * target. Mode 0 shows it, mode 1 hides it, and any other mode hides it and shuts down the
 * ExecutorService held in holder.payload.
 */
package app.editor;

import android.view.View;

import com.lanvirel.menweddingdress.MainActivity;

import app.tasks.TaskRunnable;
import app.tasks.DispatchRunnable;

import java.util.concurrent.ExecutorService;

public final class ProgressVisibilityTask implements Runnable {
  public final int mode;
  public final DispatchRunnable holder;

  public ProgressVisibilityTask(DispatchRunnable p, int mode) {
    this.mode = mode;
    this.holder = p;
  }

  @Override
  public final void run() {
    int mode = this.mode;
    DispatchRunnable holder = this.holder;

    switch (mode) {
        case 0:
            ((MainActivity) ((TaskRunnable)holder.target).target).logoImage.setVisibility(View.VISIBLE);
            break;
        case 1:
            ((MainActivity) ((TaskRunnable)holder.target).target).logoImage.setVisibility(View.GONE);
            break;
        // shutdown lets work already queued finish but refuses new tasks.
        default:
            ((MainActivity) ((TaskRunnable)holder.target).target).logoImage.setVisibility(View.GONE);
            ((ExecutorService)holder.payload).shutdown();
            break;
    }

  }
}
