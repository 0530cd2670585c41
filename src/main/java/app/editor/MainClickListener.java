/*
 * Dispatches the main screen's buttons by mode: hiding the overlay, closing the app's task,
 * reopening the consent form, opening the privacy policy in a browser, or opening this app's
 * system settings page. The consent path checks the network, reads the lazily provided consent
 * state and form manager, and picks one of four outcomes: no state, no form stored while consent
 * may be needed, consent not required, or a stored form that is shown if loaded. In the second
 * case it may start a single retry of the consent info request on the request runner's executor.
 */
package app.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanvirel.menweddingdress.MainActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.ConsentRequestParameters;
import consentcore.CallbackRunnable;
import consentcore.ConsentComponents;
import consentcore.ConsentState;
import consentcore.FormManager;
import consentcore.LazyProvider;
import consentcore.MainThread;
import consentcore.RetryFailureListener;
import consentcore.RetrySuccessListener;
import requests.ConsentRequestTask;
import worker.RequestRunner;

import java.util.concurrent.Executor;

public final class MainClickListener implements View.OnClickListener {
  public final int mode;
  public final MainActivity activity;

  public MainClickListener(MainActivity mainActivity, int mode) {
    this.mode = mode;
    this.activity = mainActivity;
  }

  @Override
  public final void onClick(View view) {
    int mode = this.mode;
    MainActivity activity = this.activity;

    switch (mode) {
        case 0:
            activity.overlayLayout.setVisibility(View.INVISIBLE);
            break;
        case 1:
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity.
            activity.finishAffinity();
            break;
        case 2:
            // Without a connection only a toast is shown, and no consent work starts.
            if (!activity.isNetworkAvailable()) {
                Toast.makeText(activity, "Please connect to the Internet",
                        Toast.LENGTH_SHORT).show();
                break;
            } else {
                NoOpConsentCallback noOpCallback = new NoOpConsentCallback();

                ConsentComponents consentManager = ConsentComponents.get(activity);

                FormManager consentRequester = (FormManager) ((LazyProvider) consentManager.formManagerProvider).get();
                consentRequester.getClass();

                MainThread.verify();

                // A null state skips every other branch and only posts the callback runnable with
                // code 0.
                ConsentState consentInfo = (ConsentState) ((LazyProvider) ConsentComponents.get(activity).consentStateProvider).get();
                if (consentInfo == null) {
                    MainThread.handler.post(new CallbackRunnable(noOpCallback, 0));
                }

                else if (consentInfo.formStore.current.get() == null &&
                        consentInfo.getConsentStatus() != ConsentStatus.NOT_REQUIRED) {
                    // Reached when no form is stored and consent may still be needed; the runnable
                    // with code 1 is posted first, whether or not a retry starts.
                    MainThread.handler.post(new CallbackRunnable(noOpCallback, 1));
                    boolean retrying = false;
                    // A retry starts only after a consent info update has been made and while no
                    // retry is running. The flag is read under consentInfo.lock and set before the
                    // task is queued, so a later tap sees it set and only logs.
                    if (consentInfo.hasUpdateBeenCalled()) {
                        synchronized (consentInfo.lock) {
                            retrying = consentInfo.retrying;
                        }
                        if (!retrying) {
                            consentInfo.setRetrying(true);

                            ConsentRequestParameters params = consentInfo.requestParameters;
                            RetrySuccessListener onSuccess = new RetrySuccessListener(24, consentInfo);
                            RetryFailureListener onFailure = new RetryFailureListener(21, consentInfo);
                            RequestRunner consentExecutor = consentInfo.requestRunner;

                            consentExecutor.getClass();

                            ConsentRequestTask consentTask = new ConsentRequestTask(consentExecutor, activity, params, onSuccess, onFailure, 3, 0);

                            ((Executor) consentExecutor.executor).execute(consentTask);
                            break;
                        }
                    }

                    // Reached whenever no retry was started, and logs both conditions that decide
                    // it.
                    Log.w("UserMessagingPlatform",
                            "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentInfo.hasUpdateBeenCalled() + ", retryRequestIsInProgress=" + consentInfo.isRetrying());
                }

                else if (consentInfo.getConsentStatus() == ConsentStatus.NOT_REQUIRED) {
                    MainThread.handler.post(new CallbackRunnable(noOpCallback, 2));
                }

                else {

                    // Here a form is stored and the status is not NOT_REQUIRED; whether a form has
                    // loaded decides between code 3 and showing it.
                    ConsentForm form = consentRequester.loadedForm.get();
                    if (form == null) {
                        MainThread.handler.post(new CallbackRunnable(noOpCallback, 3));
                    }

                    else {
                        // Dismissal goes to the no-op listener, so no app code runs when the form
                        // closes; the deferred task is queued on the form manager's executor right
                        // after show is called.
                        form.show(activity, noOpCallback);
                        consentRequester.executor.execute(new DeferredRunnable(16, consentRequester));

                    }
                    break;
                }
            }
            break;
        case 3:
            boolean connected = activity.isNetworkAvailable();
            if (!connected) {
                Toast.makeText(activity, "Please connect to Internet",
                        Toast.LENGTH_SHORT).show();
                break;
            }
            // An ActivityNotFoundException, raised when no app handles the link, is ignored
            // without feedback.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://203.0.113.10/privacypolicynew.php")));
            } catch (ActivityNotFoundException e3) {
            }
            break;
        default:

            // Opens this app's details page in system settings as a new task that stays out of
            // history and recents.
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            activity.startActivity(intent);
            break;
    }

  }
}
