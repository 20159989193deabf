/*
 * Shows contact details fetched through CallUsPresenter and turns taps on them into outgoing
 * intents. initUI, run by BaseFragment after views are bound, starts the fetch and applies
 * language and theme styling. onGetContactSuccess later fills the texts from the first returned
 * contact, keeps it in contact and FACEBOOK_URL, and attaches the click listeners. The failure
 * path only shows a toast. The dial handlers start their intent directly, while the others check
 * resolveActivity or catch ActivityNotFoundException.
 */
package com.velleren.delmon.ui.fragments.call_us;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velleren.delmon.R;
import com.velleren.delmon.local.SharedPrefsHelper;
import com.velleren.delmon.network.responses.ContactResponse;
import com.velleren.delmon.ui.fragments.base.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallUsFragment extends BaseFragment implements CallUsContract.CallUsView {
    /**
     * Created in initUI with this fragment as its view, so results come back through
     * onGetContactSuccess or onGetContactFailed.
     */
    CallUsPresenter presenter;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.img_logo)
    CircleImageView imgLogo;
    @BindView(R.id.address_img)
    ImageView addressImg;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.phone_img)
    ImageView phoneImg;
    @BindView(R.id.phone_txt)
    TextView phoneTxt;
    @BindView(R.id.phone_txt1)
    TextView phoneTxt1;
    @BindView(R.id.mail_img)
    ImageView mailImg;
    @BindView(R.id.mail_txt)
    TextView mailTxt;
    @BindView(R.id.web)
    ImageView web;
    @BindView(R.id.web_txt)
    TextView webTxt;
    @BindView(R.id.face)
    ImageView face;
    @BindView(R.id.face_txt)
    TextView faceTxt;
    @BindView(R.id.insta)
    ImageView insta;
    @BindView(R.id.insta_txt)
    TextView instaTxt;
    @BindView(R.id.twit)
    ImageView twit;
    @BindView(R.id.twi_txt)
    TextView twiTxt;


    /**
     * Static, so it is shared by every instance and keeps its value after this fragment is gone; a
     * later load replaces it only when the new contact has a Facebook value.
     */
    public static String FACEBOOK_URL;

    /**
     * Must match the case handled in onRequestPermissionsResult; isPermissionGranted sends its
     * CALL_PHONE request with this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.rel1)
    RelativeLayout rel1;
    @BindView(R.id.rel2)
    RelativeLayout rel2;

    /**
     * Null until a successful load with a non-empty product list; the click handlers read their
     * values from it.
     */
    ContactResponse.Contact contact;


    /**
     * Runs on every resume, including a return from the back stack, so the toolbar title and
     * background are reset each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) {
            mListener.setToolbarTitle(getString(R.string.callus));
            mListener.removeBackground();
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    protected void initUI() {
        // The request starts here and its result arrives later on the main thread, after the
        // styling below has been applied.
        presenter = new CallUsPresenter(CallUsFragment.this, getContext());
        presenter.getContact();
        // With "en" the back arrow is turned 180 degrees; for any other language it keeps the
        // layout's orientation.
        if (SharedPrefsHelper.getInstance().getLanguage(getActivity()).equals("en"))
            imgBack.setRotation(180);
        // Only the "green" theme tints the four icons and swaps both rounded backgrounds; other
        // themes keep the layout's defaults.
        if (SharedPrefsHelper.getInstance().getAppTheme(getContext()).equals("green")) {

            addressImg.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), android.graphics.PorterDuff.Mode.SRC_IN);
            mailImg.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), android.graphics.PorterDuff.Mode.SRC_IN);
            phoneImg.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), android.graphics.PorterDuff.Mode.SRC_IN);
            web.setColorFilter(ContextCompat.getColor(getContext(), R.color.green), android.graphics.PorterDuff.Mode.SRC_IN);
            rel1.setBackgroundResource(R.drawable.rounded_contact_green);
            rel2.setBackgroundResource(R.drawable.rounded_contact_green);
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        if (mListener != null) {
            mListener.popBackStack();
        }
    }

    @Override
    public void onGetContactSuccess(ContactResponse response) {
        // The fields are filled only while the activity is alive and the server returned at least
        // one entry; only the first entry is used, and later entries are ignored.
        if (getActivity() != null && !getActivity().isFinishing() && response.getProduct().size() > 0) {
            contact = response.getProduct().get(0);
            // A null field leaves the text the layout already shows rather than clearing it.
            if (contact.getAddress() != null)
                addressTxt.setText(contact.getAddress());

            if (contact.getPhone() != null)
                phoneTxt.setText(contact.getPhone());
            if (contact.getMobile() != null)
                phoneTxt1.setText(contact.getMobile());

            if (contact.getEmail() != null)
                mailTxt.setText(contact.getEmail());
            if (contact.getFacebook() != null) {
                FACEBOOK_URL = contact.getFacebook();
            }
            // The Twitter icon is hidden when the value is null, empty, or exactly "#", which
            // serves as a placeholder.
            if (contact.getTwitter() == null || contact.getTwitter().length() <= 0 || contact.getTwitter().equals("#")) {
                twit.setVisibility(View.GONE);
            }
            contact.getInstagram();
            if (contact.getWebsite() != null)
                webTxt.setText(contact.getWebsite());


        }


        // Listeners are set even when no contact loaded; a handler then does nothing without the
        // contact or the value it opens.
        face.setOnClickListener(new View.OnClickListener() {
            // The listener is attached only after a load, so any earlier tap does nothing.
            @Override
            public void onClick(View view) {
                if (FACEBOOK_URL == null) return;
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The URI form depends on whether the Facebook app is installed and on its
                // version; see getFacebookPageURL.
                i.setData(Uri.parse(getFacebookPageURL(getContext())));

                // resolveActivity returns null when nothing can handle the intent, so the tap is
                // ignored instead of throwing ActivityNotFoundException.
                if (i.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(i);
                }
            }
        });
        twit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact == null) return;


                Intent i;
                // Both branches build the same ACTION_VIEW intent from the Twitter value, so
                // whether the Twitter app is installed does not change the intent sent.
                try {
                    getContext().getPackageManager().getPackageInfo("com.twitter.android", 0);
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.getTwitter()));
                } catch (Exception e) {
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.getTwitter()));
                }


                if (i.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(i);
                }
            }
        });
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact == null || contact.getInstagram() == null) return;

                Uri uri = Uri.parse(contact.getInstagram());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);


                // Limits the intent to the Instagram app; if it is not installed, startActivity
                // throws ActivityNotFoundException and the catch retries without a package so any
                // viewer, such as a browser, can open the link.
                likeIng.setPackage("com.instagram.android");

                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    Intent i = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(contact.getInstagram()));
                    if (i.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(i);
                    }
                }
            }
        });

        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no CALL_PHONE
        // permission, unlike call_action.
        phoneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact != null) {
                    if (contact.getPhone() != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getPhone()));
                        startActivity(intent);
                    }
                }
            }
        });
        // Same as the phone handler but dials the mobile number shown in phoneTxt1.
        phoneTxt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact != null) {
                    if (contact.getMobile() != null) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getMobile()));
                        startActivity(intent);
                    }
                }

            }
        });
        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact == null || contact.getWebsite() == null) return;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.getWebsite()));
                if (i.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(i);
                }
            }
        });
        // setOnClickListener replaces the listener set just above on the same view, so only this
        // one runs.
        web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact == null || contact.getWebsite() == null) return;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(contact.getWebsite()));
                if (i.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(i);
                }
            }
        });
        // ACTION_SENDTO with a mailto URI restricts the chooser to email apps; the subject starts
        // empty.
        mailTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact == null || contact.getEmail() == null) return;
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", contact.getEmail(), null));

                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");


                if (emailIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(Intent.createChooser(emailIntent, null));
                }
            }
        });
        // Same mail intent as the text's handler, so the icon and the address text behave alike.
        mailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contact == null || contact.getEmail() == null) return;
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", contact.getEmail(), null));

                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");


                if (emailIntent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(Intent.createChooser(emailIntent, null));
                }
            }
        });
    }

    @Override
    public void onGetContactFailed(String message) {
        // A result can arrive after the user has left the screen; without an activity there is
        // nothing to toast on.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { // newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { // older versions of fb app
                return "fb://profile/" + FACEBOOK_URL;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; // normal web url
        }
    }

    /**
     * Returns true at once when CALL_PHONE is already granted, or below API 23 where install-time
     * grants apply. Otherwise it starts the request with PERMISSION_REQUEST_CODE and returns false
     * immediately, because the user's answer arrives later and asynchronously.
     */
    public boolean isPermissionGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");

                return true;
            } else {

                Log.v("TAG", "Permission is revoked");

                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE);
                return false;
            }
        } else { //permission is granted at install time below API 23
            Log.v("TAG", "Permission is granted");

            return true;
        }

    }

    /**
     * Only PERMISSION_REQUEST_CODE is handled. An empty grantResults, as when the request is
     * cancelled, counts as denied, and only the first entry is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "Permission granted", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getContext(), "Permission denied", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    /**
     * ACTION_CALL places the call without the dialer and needs CALL_PHONE granted;
     * isPermissionGranted is the check for that.
     */
    void call_action(String str) {
        Intent in = new Intent(Intent.ACTION_CALL);
        in.setData(Uri.parse("tel:" + str));
        startActivity(in);

    }
}
