/*
 * Home screen that lists four menu rows in a RecyclerView, where a tap opens the lyrics, music or
 * video screens or a share chooser. Ads come from static values in ClassDisplayLoading: a banner
 * is added to a layout, and the shared interstitial decides when the menu is filled. If the
 * interstitial is not ready, a connection dialog offers a restart or exit instead. Back does not
 * leave directly but asks for confirmation.
 */
package com.velronia.ATFSLAM.mainvideo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velronia.ATFSLAM.R;
import com.velronia.ATFSLAM.commant.RingkasanMennu;
import com.velronia.ATFSLAM.mainlyrics.DisplayLeerContent;
import com.velronia.ATFSLAM.mainlyrics.MainDisplay;

import java.util.ArrayList;
import java.util.List;

public class ViewItemHome extends AppCompatActivity {

    TextView  menuText;
    RecyclerView recyclerView;
    List<RingkasanMennu> menuItems;
    /**
     * Adapter built over menuItems; LoadMenuItem notifies it after appending rows.
     */
    MainDisplay mainDisplay;

    AdView bannerView;
    RelativeLayout bnrLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_item_home);


        recyclerView=findViewById(R.id.atur_listener);
        menuText = findViewById(R.id.intent_tile);

        //adapter
        menuItems = new ArrayList<>();
        mainDisplay=new MainDisplay(this, menuItems);

        bnrLayout=findViewById(R.id.manage_bnr);

        // The banner is built in code, given its unit id from the static configuration and then
        // placed inside bnrLayout.
        bannerView =new AdView(this);
        bannerView.setAdUnitId(ClassDisplayLoading.bnr_ads);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        bnrLayout.addView(bannerView);
        // bnr_ads is null when the configuration gave none, and the banner then stays unloaded.
        if (ClassDisplayLoading.bnr_ads != null) bannerView.loadAd(adRequest);

        // The menu list is filled in onAdClosed, or at once when the screen is recreated after the
        // configuration gave an interstitial, as that has had its turn. When it is not loaded, the
        // connection alert appears and the list stays empty.
        if (savedInstanceState != null && ClassDisplayLoading.inters_ad != null) {
            LoadMenuItem();
        } else if (ClassDisplayLoading.interstitialAd.isLoaded()) {
            ClassDisplayLoading.interstitialAd.show();

            // Only the close event is handled, so the menu is filled from this path only when the
            // user dismisses the ad.
            ClassDisplayLoading.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    LoadMenuItem();

                }
            });

        } else {
            AlertBox();
        }
        // vertical RecyclerView
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mainDisplay);


        // GestureRecycler reports the zero-based adapter position of the touched row to onClick.
        recyclerView.addOnItemTouchListener(new GestureRecycler(this,
                recyclerView, new GestureRecycler.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position 0 becomes id 1 (Lyrics) and position 2 becomes id 3, which opens
                // ManageVideoSet. Any row past the fourth gives an id above 4 and reaches the
                // default case, which does nothing.
                int menuid = position+1;
                openMenuItem(menuid);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }
    /**
     * Each call appends four entries and never clears the list first. The add order sets both the
     * row position and the id that openMenuItem switches on.
     */
    public void LoadMenuItem(){
        int [] img={R.drawable.img_1,
                R.drawable.img_2,
                R.drawable.img_3,
                R.drawable.sharing

        };
        menuItems.add(new RingkasanMennu("Lyrics",img[0],1));
        menuItems.add(new RingkasanMennu("Music",img[1],2));
        menuItems.add(new RingkasanMennu("Videos",img[2],3));
        menuItems.add(new RingkasanMennu("Share",img[3],4));


        mainDisplay.notifyDataSetChanged();

    }
    /**
     * Ids 1 to 3 start the matching screens in order of the rows, id 4 shares, and any other id is
     * ignored.
     */
    private void openMenuItem(int id){
        switch (id){
            case 1:
                Intent i= new Intent(this,DisplayLeerContent.class);
                startActivity(i);
                break;
            case 2:
                Intent y =new Intent(this,RecyclerMscView.class);
                startActivity(y);
                break;
            case 3:
                Intent z =new Intent(this,ManageVideoSet.class);
                startActivity(z);
                break;

            case 4:
                // Sends plain text holding a store listing link built from this app's package
                // name, shown through a chooser so the user picks the target app.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                String appName = getPackageName();
                share.setType("text/plain");
                // With this flag the app that receives the share is cleared from this task when
                // the task is reset.
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT,
                        "Download and enjoy this good application");
                share.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id="+appName );
                startActivity(Intent.createChooser(share,
                        "Share and invite your friends to View this Apps !!"));
                break;

            default:
                break;
        }
    }

    public void AlertBox() {

        // Refresh closes this screen and starts the package's launch activity with CLEAR_TOP, so
        // the app begins again from its entry screen. Exit ends the whole process.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Sorry...!");
        alertDialog.setMessage("Connection Error"+ "\n"
                + "Check your connection."+"\n");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Refresh",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        finish();
                        Intent i = getBaseContext().getPackageManager().
                                getLaunchIntentForPackage(getBaseContext().getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Exit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        // Stops the entire process, not only this activity.
                        System.exit(1);
                        finish();

                    }
                });

        alertDialog.show();

    }
    /**
     * Confirmation shown when Back is pressed. Exit ends the process, and Cancel has an empty
     * listener because pressing the button already dismisses the dialog.
     */
    public void ExitBox() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setMessage("Do you really want to exit ?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Exit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        System.exit(1);
                        finish();

                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialog.show();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always consumed here and shows ExitBox, so pressing Back alone never leaves this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            ExitBox();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial is static, so its listener must not keep this screen.
        ClassDisplayLoading.interstitialAd.setAdListener(null);
    }

}
