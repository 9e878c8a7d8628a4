/*
 * Shows the signed-in user's profile and lets them replace the profile photo, or shows a JH
 * Insider sign-in panel when no external reference id is stored. A new photo comes from the camera
 * or the library into mpTmpImage, is written to a temporary file and handed to ImageCropActivity,
 * and the cropped result becomes mpCropImage, which is shown with rounded corners and reveals the
 * Save button. Save uploads mpCropImage through the shared userAdd request with this activity as
 * delegate, and on success writes original.jpg and crop.jpg into app storage so onCreate can
 * reload them next time. Logout resets the stored auth state and blanks the cached user fields.
 */
package com.dranoren.slandroidjacksonhole.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dranoren.slandroidjacksonhole.JacksonHoleAppPrefs;
import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.appservercomm.SLAppServerComm;
import com.dranoren.slandroidjacksonhole.databinding.ActivityUpdateBinding;
import com.dranoren.slandroidjacksonhole.thirdparty.appauth.AuthStateManager;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.datamgr.SLContactImageMgr;
import com.dranoren.slandroidplatform.datamgr.SLDataMgr;
import com.dranoren.slandroidplatform.servercomm.SLServerComm;
import com.dranoren.slandroidplatform.servercomm.SLUserAdd;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfo;
import com.dranoren.slandroidresortinfo.SLAndroidResortInfoPrefs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.openid.appauth.AuthState;

import org.json.JSONObject;

public class UpdateActivity extends BaseActivity implements SLUserAdd.SLUserAddDelegate {

    private static final String TAG = "UpdateActivity";

    private static final int REQUEST_CAMERA_INTENT = 1;
    private static final int REQUEST_PHOTO_LIBRARY_INTENT = 2;
    private static final int REQUEST_EDIT_PHOTO_INTENT = 3;
    private static final int REQUEST_CAMERA_PERMISSION = 100;

    /**
     * Set only after a crop succeeds and cleared after a successful upload, so the back-press
     * confirmation appears only when a cropped photo has not been saved.
     */
    private boolean mChanged=false;
    /**
     * Path of the camera output file; kept in the saved instance state because onActivityResult
     * may run in a recreated activity and needs it to read and delete the capture. Emptied once
     * the file is consumed.
     */
    private String mCurrentPhotoPath;
    /**
     * Temporary JPEG handed to the crop screen; onActivityResult deletes it whatever the crop
     * result is.
     */
    private String mEditPhotoPath;
    /**
     * Working bitmap that the next crop starts from; filled by the camera, the library or the
     * original image, and nulled once a crop finishes or is cancelled.
     */
    private Bitmap mpTmpImage;
    /**
     * Uncropped source kept so "Edit Photo" can re-crop it; loaded from original.jpg and replaced
     * by each newly cropped source.
     */
    private Bitmap mpOrigImage;
    /**
     * Cropped photo that is displayed and uploaded; stays null until crop.jpg exists or a crop
     * succeeds.
     */
    private Bitmap mpCropImage;

    private ActivityUpdateBinding binding;

    /**
     * Stays true only if onCreate found no external reference id; onResume uses it to close this
     * screen once sign-in has stored one.
     */
    boolean externalRefWasEmpty=true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path so a capture started before recreation can still be read
        // back.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }

        binding = ActivityUpdateBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        bindBaseActivityUI();

        SLAndroidPlatform.getInstance().screenView( "Edit Profile" );

        // season 1 is winter
        if (SLAndroidResortInfo.getInstance().getSeason() == SLAndroidResortInfo.eSLSeason.eSLSeasonWinter) {
            binding.imgBackground.setImageResource(R.drawable.bkgd_update);
            binding.tvName.setTextColor(Color.BLACK);
            binding.tvEmail.setTextColor(Color.BLACK);
        } else {
            binding.imgBackground.setImageResource(R.drawable.bkgd_update_summer);
            binding.tvName.setTextColor(Color.WHITE);
            binding.tvEmail.setTextColor(Color.WHITE);
        }

        String userDisplay = JacksonHoleAppPrefs.getInstance().userDisplay;
        String userLastName = JacksonHoleAppPrefs.getInstance().userLastName;
        String userEmail = JacksonHoleAppPrefs.getInstance().userEmail;
        binding.tvName.setText(userDisplay + " " + userLastName );
        binding.tvEmail.setText( userEmail);
        
        binding.toolbar.setTitle(R.string.title_update_user);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Add back arrow to the toolbar

        binding.btnSave.setOnClickListener((View v)-> savePhoto());

        // Both image files live in the app's private files directory, the same place userSuccess
        // writes them with openFileOutput.
        String basePath = this.getFilesDir().getAbsolutePath();

        String origpath = basePath + "/original.jpg";

        File directory = new File(origpath);
        // A stored original makes mpOrigImage non-null, which adds the "Edit Photo" item to the
        // photo menu.
        if (directory.exists()) {
            mpTmpImage = BitmapFactory.decodeFile(origpath);
            mpOrigImage = mpTmpImage;
        }

        String cropPath = basePath+"/crop.jpg";

        directory = new File(cropPath);
        // With a saved crop the rounded photo is shown and the button reads EDIT; otherwise an
        // initials image built from the local user's names is shown and it reads SELECT.
        if (directory.exists()) {
            mpCropImage = BitmapFactory.decodeFile(cropPath);
            Bitmap scaled = SLContactImageMgr.roundCorneredImage(mpCropImage);
            binding.ivProfilePhoto.setImageBitmap(scaled);
            binding.btnEditPhoto.setText("EDIT");
        } else {
            Bitmap bmImage = SLContactImageMgr.initialsImage(SLDataMgr.getInstance().userLocal.firstName, SLDataMgr.getInstance().userLocal.lastName);
            binding.ivProfilePhoto.setImageBitmap(bmImage);
            binding.btnEditPhoto.setText("SELECT");
        }
        
        // An empty external reference id means the user is not signed in to JH Insider, so only
        // the sign-in panel and its title are shown.
        if( SLAndroidResortInfoPrefs.getInstance().getExternalRefId().isEmpty() ){
            binding.vJhinsiderLogin.setVisibility( View.VISIBLE );
            binding.vUserInfo.setVisibility( View.GONE );
            binding.toolbar.setTitle( "Sign In With JH Insider" );
        } else {
            binding.vJhinsiderLogin.setVisibility( View.GONE );
            binding.vUserInfo.setVisibility( View.VISIBLE );
            binding.toolbar.setTitle(R.string.title_update_user);
            externalRefWasEmpty=false;
        }

        // Save stays hidden until a crop succeeds in onActivityResult.
        binding.btnSave.setVisibility( View.GONE );

        binding.btnLogin.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLoginClicked();
            }
        } );
        binding.btnLogout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLogoutClicked();
            }
        } );

        binding.btnEditPhoto.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEditPhotoClicked();
            }
        } );
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the sign-in screen with a newly stored id closes this screen instead of
        // leaving the sign-in panel showing; a user who was already signed in is not affected.
        if( externalRefWasEmpty==true && !SLAndroidResortInfoPrefs.getInstance().getExternalRefId().isEmpty() ) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here and read back at the start of onCreate.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public void onBackPressed() {
        // Unsaved crop: ask before leaving; "NO" keeps the screen open and "YES" discards the crop
        // by finishing.
        if( mChanged ) {

            final UpdateActivity that = this;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle( "Cancel..." )
                    .setMessage( "Do you want to leave this page without saving your changes?" )
                    .setNegativeButton( "NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    } )
                    .setPositiveButton( "YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            that.finish();
                        }
                    } );

            builder.create().show();
        } else {
            finish();
        }

    }

    /**
     * Starts the sign-in flow; this screen reacts to its outcome only through the check in
     * onResume.
     */
    protected void onLoginClicked(){

        Intent intent = new Intent( this, JHInsiderSignupActivity.class );
        startActivity(intent);

    }
    
    protected void onLogoutClicked() {
        final UpdateActivity that = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("JH Insider").setMessage("Are you sure you want to log out of JH Insider?").setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The current auth state is replaced by a fresh, empty AuthState, so no earlier
                // tokens remain in the manager.
                AuthStateManager mAuthStateManager = AuthStateManager.getInstance( that );
                AuthState mCurrentState = mAuthStateManager.getCurrent();
                mCurrentState = new AuthState();
                mAuthStateManager.replace(mCurrentState);

                // An empty id is what makes the next visit to this screen show the sign-in panel.
                SLAndroidResortInfoPrefs.getInstance().setExternalRefId( "" );
                JacksonHoleAppPrefs.getInstance().setUserDisplay( "" );
                JacksonHoleAppPrefs.getInstance().setUserLastName( "" );
                JacksonHoleAppPrefs.getInstance().setUserEmail( "" );
                SLDataMgr.getInstance().userLocal.firstName = "";
                SLDataMgr.getInstance().userLocal.lastName = "";
                SLDataMgr.getInstance().userLocal.email = "";
                // Called after the names are blanked so the local user's image is refreshed for
                // the signed-out user.
                SLDataMgr.getInstance().userLocal.retrieveUserImage();
                
                // Delegate is cleared first so the "0" reference request reports its result to no
                // screen.
                SLServerComm.getInstance().userExternalRefId.delegate=null;
                SLServerComm.getInstance().userExternalRefId.doExternalRefId("0");

                SLAppServerComm.getInstance().JHInsiderQuery.clearStats();

                // Finishes only after every cleanup step, so the next screen sees the signed-out
                // values.
                that.finish();
            }
        });
        builder.create().show();
    }

    /**
     * Names the file "JPEG_" plus a yyyyMMdd_HHmmss stamp; createTempFile adds a unique suffix, so
     * two calls in the same second still get different files. Files go in the app-specific
     * Pictures folder on external storage.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // Remember the path so the camera result can be read back
        mCurrentPhotoPath = image.getAbsolutePath();

        return image;
    }

    /**
     * Call to start camera intent, checking for permission if relevant
     */
    private void startCameraIntentCheckPermissions() {
        // On API 23 and above, camera permission is checked at run time; if it is missing, the
        // camera starts from onRequestPermissionsResult after the user grants it.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            if ( ContextCompat.checkSelfPermission( this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION);
            } else {
                startCameraIntent();
            }
        } else {
            startCameraIntent();
        }
    }

    private void startCameraIntent() {
        Intent takePictureIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        // With no app able to take pictures, nothing happens and no message is shown.
        if( takePictureIntent.resolveActivity( getPackageManager() ) != null ) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string has to match a FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException; the resulting content URI lets
                // the camera app write into this app's file.
                Uri photoURI = FileProvider.getUriForFile(this,"com.dranoren.slandroidjacksonhole.fileprovider", photoFile );
                takePictureIntent.putExtra( MediaStore.EXTRA_OUTPUT, photoURI );
                // The full-size image goes to photoFile rather than into the result Intent, which
                // is why onActivityResult reads it through mCurrentPhotoPath.
                startActivityForResult( takePictureIntent, REQUEST_CAMERA_INTENT );
            }
        }
    }

    /**
     * Opens any openable image; the chosen URI comes back under REQUEST_PHOTO_LIBRARY_INTENT.
     */
    private void startLibraryIntent() {

        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType( "image/*" );
        photoPickerIntent.setAction( Intent.ACTION_GET_CONTENT );
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult( photoPickerIntent, REQUEST_PHOTO_LIBRARY_INTENT );
    }

    /**
     * Requires mpTmpImage to be non-null; it is written as a JPEG at quality 90 so the crop screen
     * can load it from a path.
     */
    private void startEditPhotoIntent() {
        // Create the File where the photo should go
        File photoFile = null;
        try {
            photoFile = createImageFile();

            FileOutputStream out = new FileOutputStream(photoFile);
            mpTmpImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();

        } catch (IOException ex) {
            // Error occurred while creating the File
        }
        // Continue only if the File was successfully created
        if (photoFile != null) {

            // createImageFile stored this edit file in mCurrentPhotoPath; blanking it moves
            // ownership to mEditPhotoPath so camera cleanup never deletes the crop input.
            mCurrentPhotoPath = "";
            mEditPhotoPath = photoFile.getAbsolutePath();
            Intent cropIntent = new Intent(this, ImageCropActivity.class);
            // The crop screen receives the input path as "FILE_PATH" and returns the cropped file
            // path as "IMAGE_PATH".
            cropIntent.putExtra( "FILE_PATH", photoFile.getAbsolutePath() );
            startActivityForResult(cropIntent, REQUEST_EDIT_PHOTO_INTENT);
        }
    }

    /**
     * Builds one of four menus depending on whether the device has any camera and whether an
     * original image exists, so the same index means different actions in each. For example, on a
     * device with no camera but with an original, index 1 is "Edit Photo".
     */
    protected void onEditPhotoClicked(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle( "Select Photo..." )
            .setNegativeButton( android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            } );

        // Check if device has camera
        if( this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) ) {
            if( mpOrigImage != null ) {
                final UpdateActivity that = this;
                builder.setItems( new String[]{"Take Photo", "Choose Photo", "Edit Photo"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if( i==0 ) {
                            that.startCameraIntentCheckPermissions();
                        } else if( i==1 ) {
                            that.startLibraryIntent();
                        } else if( i==2 ) {
                            // The original is copied back into mpTmpImage because the previous
                            // crop left mpTmpImage null.
                            mpTmpImage = mpOrigImage;
                            that.startEditPhotoIntent();
                        }
                    }
                });
            } else {
                final UpdateActivity that = this;
                builder.setItems( new String[]{"Take Photo", "Choose Photo" }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if( i==0 ) {
                            that.startCameraIntentCheckPermissions();
                        } else if( i==1 ) {
                            that.startLibraryIntent();
                        }
                    }
                } );
            }
        } else {
            if( mpOrigImage != null ) {
                final UpdateActivity that = this;
                builder.setItems( new String[]{"Choose Photo", "Edit Photo"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if( i==0 ) {
                            that.startLibraryIntent();
                        } else if( i==1 ) {
                            // Same re-crop step as in the camera menu, with the index shifted
                            // because "Take Photo" is absent.
                            mpTmpImage = mpOrigImage;
                            that.startEditPhotoIntent();
                        }
                    }
                });
            } else {
                final UpdateActivity that = this;
                builder.setItems( new String[]{"Choose Photo"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if( i==0 ) {
                            that.startLibraryIntent();
                        }
                    }
                } );

            }
        }

        builder.create().show();
    }

    /**
     * Request permissions result
     * @param requestCode - Request code
     * @param permissions - Permissions requested
     * @param grantResults - Results from permission request
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch( requestCode ) {
            // Camera permission request result
            case REQUEST_CAMERA_PERMISSION:
                // An empty grantResults array means the request was interrupted, so it is treated
                // like a refusal and the toast is shown.
                if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraIntent();
                } else {
                    Toast.makeText( this, "Please grant the app permission to take a profile photo", Toast.LENGTH_SHORT ).show();
                }
                break;
        }
    }

    /**
     * Rotates the whole bitmap with filtering; a 90 or 270 degree turn swaps the dimensions, so
     * 4000x3000 becomes 3000x4000.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        InputStream inputStream = null;

        // Library pick: the image is decoded straight from the content URI and sent on to
        // cropping; an image that cannot be decoded is dropped without a message.
        if (requestCode == REQUEST_PHOTO_LIBRARY_INTENT) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri imageUri = data.getData();
                    inputStream = getContentResolver().openInputStream(imageUri);
                    Bitmap selectedImage = BitmapFactory.decodeStream(inputStream);
                    if (selectedImage != null) {
                        mpTmpImage = selectedImage;
                        // let's edit the photo
                        startEditPhotoIntent();
                    }
                } catch (FileNotFoundException e) {
                } finally {
                    // The stream is closed in finally so it is released on both the success and
                    // the not-found path.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        } else if( requestCode == REQUEST_EDIT_PHOTO_INTENT ) {
            if (resultCode == RESULT_OK) {
                String imagePath = data.getStringExtra("IMAGE_PATH");
                // The bitmap that was just cropped becomes the new original, so a later "Edit
                // Photo" re-crops it and userSuccess saves it as original.jpg.
                mpOrigImage = mpTmpImage;;
                mpTmpImage = null;

                // The cropped file is decoded, resized and rounded for display, then deleted
                // because the bitmap now holds the data.
                mpCropImage = BitmapFactory.decodeFile(imagePath);

                mpCropImage = SLContactImageMgr.resizeImageToPipSize(mpCropImage);

                Bitmap scaled = SLContactImageMgr.roundCorneredImage(mpCropImage);

                binding.ivProfilePhoto.setImageBitmap(scaled);

                File file = new File( imagePath );
                file.delete();

                binding.btnEditPhoto.setText("EDIT");
                // Marking the change and showing Save lets the user upload, and makes back-press
                // ask for confirmation.
                mChanged=true;
                binding.btnSave.setVisibility( View.VISIBLE );
                binding.tvEditPhotoInstructions.setVisibility( View.GONE );

            } else {
                // A cancelled crop drops only the working bitmap; the current original and crop
                // stay as they were.
                mpTmpImage = null;
            }
            // The crop input file is removed on both outcomes, so no edit files pile up in the
            // Pictures folder.
            if( mEditPhotoPath != null ) {
                new File( mEditPhotoPath ).delete();
                mEditPhotoPath = null;
            }
        } else if (requestCode == REQUEST_CAMERA_INTENT) {
            if (resultCode == RESULT_OK) {
                // Camera files often store unrotated pixels with an EXIF orientation tag, so the
                // bitmap is turned to match. Only the 90, 180 and 270 tags are handled; any other
                // tag, or a missing one, leaves the image as decoded.
                mpTmpImage = BitmapFactory.decodeFile(mCurrentPhotoPath);

                try {
                    ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            mpTmpImage = rotateImage(mpTmpImage, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            mpTmpImage = rotateImage(mpTmpImage, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            mpTmpImage = rotateImage(mpTmpImage, 270);
                            break;
                    }
                } catch( IOException ex ) {
                }

                // The capture is deleted once it is in memory; the edit step writes its own copy.
                File file = new File( mCurrentPhotoPath );
                file.delete();

                mCurrentPhotoPath = "";

                // let's edit the photo
                startEditPhotoIntent();
            } else if( mCurrentPhotoPath != null && !mCurrentPhotoPath.isEmpty() ) {
                new File( mCurrentPhotoPath ).delete();
                mCurrentPhotoPath = "";
            }
        }
    }

    private void savePhoto() {
        // attempt update on the server
        SLServerComm.getInstance().userAdd.delegate = this;

        // No request is made without a cropped image; Save is only visible after a crop, so in
        // normal use this holds.
        if( mpCropImage != null ) {
            // The loading state is cleared by both failure callbacks; on success the activity
            // finishes instead.
            setLoading( R.string.title_saving_data );
            SLServerComm.getInstance().userAdd.updatePhoto(SLDataMgr.getInstance().userLocal.guid, mpCropImage);
        }
    }

    @Override
    public void userSuccess(String guid, JSONObject responseJSON) {
        
        // Mode 0 is MODE_PRIVATE, so each write replaces the previous original.jpg or crop.jpg
        // that onCreate reads back.
        if( mpOrigImage != null ) {
            try {
                FileOutputStream out = openFileOutput( "original.jpg", 0 );
                mpOrigImage.compress( Bitmap.CompressFormat.JPEG, 100, out );
                out.close();
            } catch (Exception ex) {
            }
        }
        
        if( mpCropImage != null ) {
            try {
                FileOutputStream out = openFileOutput( "crop.jpg", 0 );
                mpCropImage.compress( Bitmap.CompressFormat.JPEG, 100, out );
                out.close();
            } catch (Exception ex) {
            }

            // A third copy of the crop is stored under the guid that the server returned, e.g. a
            // guid of "abc" gives abc.jpg.
            String newFileName = guid+".jpg";

            try {
                FileOutputStream out = openFileOutput(newFileName, 0);
                mpCropImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception ex) {
            }
        }

        // Called after the files are written so the local user's image is refreshed from the saved
        // data.
        SLDataMgr.getInstance().userLocal.retrieveUserImage();

        mChanged = false;

        finish();
    }

    @Override
    public void connectionFailure() {
        // Hides the loading state before the error dialog is shown, so the user can try Save
        // again.
        setLoading( false );
        try {
            new AlertDialog.Builder( this )
                    .setTitle( R.string.title_error )
                    .setMessage("Unable to connect to Jackson Hole server" )
                    .setPositiveButton( android.R.string.ok, null )
                    .setIcon( android.R.drawable.ic_dialog_alert )
                    .show();
        } catch( WindowManager.BadTokenException badToken ) {}
    }

    @Override
    public void userFailure() {
        // Same handling as connectionFailure, but for an error response from the server instead of
        // no connection.
        setLoading( false );
        try {
            new AlertDialog.Builder( this )
                    .setTitle( R.string.title_error )
                    .setMessage("Connect failure from Jackson Hole server" )
                    .setPositiveButton( android.R.string.ok, null )
                    .setIcon( android.R.drawable.ic_dialog_alert )
                    .show();
        } catch( WindowManager.BadTokenException badToken ) {}
    }
}
