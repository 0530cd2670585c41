/*
 * Routes the share screen's buttons by mode to the ShareImage2 activity. Modes 0 and 1 and any
 * mode above 2 call the activity's own share methods. Mode 2 sends the image directly to one fixed
 * app package, using the URI from the imageToShare-uri string extra of the activity's intent.
 */
package app.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lanvirel.menweddingdress.ShareImage2;

public final class ShareClickListener implements View.OnClickListener {
  public final int mode;
  public final ShareImage2 activity;

  public ShareClickListener(ShareImage2 shareImage2, int mode) {
    this.mode = mode;
    this.activity = shareImage2;
  }

  @Override
  public final void onClick(View view) {

    int mode = this.mode;
    ShareImage2 activity = this.activity;

    switch (mode) {
        case 0:
            activity.ShareImage(view);
            break;
        case 1:
            activity.Instagram(view);
            break;
        case 2:
            activity.getClass();

            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            String sharedImageUri = activity.getIntent().getStringExtra("imageToShare-uri");
            Uri sharedUri = Uri.parse(sharedImageUri);
            // Setting a package sends the SEND intent only to that app, with no chooser.
            intent.setPackage("com.whatsapp");
            intent.putExtra("android.intent.extra.STREAM", sharedUri);
            intent.putExtra("android.intent.extra.TEXT", " Men Wedding Dress");
            intent.putExtra("android.intent.extra.SUBJECT", "Created by  Men Wedding Dress App");
            // This later TEXT value replaces the earlier one in the extras.
            intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.menweddingdress");
            intent.setType("image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity.getApplicationContext(), "Whatsapp have not been installed, Please try later", Toast.LENGTH_SHORT).show();
            }
            break;
        default:
            activity.Facebook(view);
            break;
    }

  }
}
