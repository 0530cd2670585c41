package app.editor;

import android.view.View;
import com.google.android.gms.ads.AdError;
import com.lanvirel.menweddingdress.Eraser1;
import com.lanvirel.menweddingdress.ImageEditActivity;
import com.lanvirel.menweddingdress.ShareImage2;
import com.google.android.gms.ads.FullScreenContentCallback;
import ads.AdLoader;
import state.AppOpenManager;

/**
 * Runs one of four callbacks, picked by kind. The target must be the class that kind expects: 0 is
 * Eraser1, 1 is ImageEditActivity, 2 is ShareImage2, and any other kind is AppOpenManager. Otherwise
 * the cast throws ClassCastException.
 */
public final class ActionTask extends FullScreenContentCallback {
    public final int kind;
    public final Object target;

    public ActionTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                // This flag is cleared here and set again when the ad shows, for kind 0.
                AppOpenManager.skipAppOpenAd = false;
                Eraser1 eraser1 = (Eraser1) this.target;
                eraser1.splashLayout.setVisibility(View.INVISIBLE);
                new AdLoader(eraser1, 1);
                return;
            case 1:
                ImageEditActivity imageEditActivity = (ImageEditActivity) this.target;
                imageEditActivity.loadingLayout.setVisibility(View.INVISIBLE);
                new AdLoader(imageEditActivity, 2);
                return;
            case 2:
                ShareImage2 shareImage2 = (ShareImage2) this.target;
                shareImage2.progressLayout.setVisibility(View.INVISIBLE);
                new AdLoader(shareImage2, 0);
                shareImage2.showFirstTimeDialog();
                return;
            default:
                // Clears the pause that showing sets on the shared flag, then runs again.
                AppOpenManager appOpenManager = (AppOpenManager) this.target;
                appOpenManager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                appOpenManager.fetchAd();
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Does the same as a dismissal for kinds 0 to 2. Other kinds do nothing here.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                AppOpenManager.skipAppOpenAd = false;
                Eraser1 eraser1 = (Eraser1) obj;
                eraser1.splashLayout.setVisibility(View.INVISIBLE);
                new AdLoader(eraser1, 1);
                return;
            case 1:
                ImageEditActivity imageEditActivity = (ImageEditActivity) obj;
                imageEditActivity.loadingLayout.setVisibility(View.INVISIBLE);
                new AdLoader(imageEditActivity, 2);
                return;
            case 2:
                ShareImage2 shareImage2 = (ShareImage2) obj;
                shareImage2.progressLayout.setVisibility(View.INVISIBLE);
                new AdLoader(shareImage2, 0);
                shareImage2.showFirstTimeDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            case 0:
                AppOpenManager.skipAppOpenAd = true;
                return;
            case 1:
            case 2:
                return;
            default:
                AppOpenManager.isShowingAd = true;
                return;
        }
    }
}
