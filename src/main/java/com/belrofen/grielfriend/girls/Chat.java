package com.belrofen.grielfriend.girls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.belrofen.grielfriend.girls.adapter.BotListAdapter;
import com.belrofen.grielfriend.girls.bot.BotBackend;
import com.belrofen.grielfriend.girls.bot.BotFactory;
import com.belrofen.grielfriend.girls.bot.ChatMessage;
import com.belrofen.grielfriend.girls.bot.ChatSessionFactory;
import com.belrofen.grielfriend.girls.bot.Responder;
import com.belrofen.grielfriend.girls.c.LabelItem;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Conversation screen. The "miniatura" extra is a drawable resource id and "nombre" is the
 * displayed name; both must be present.
 */
public class Chat extends BaseAdActivity implements View.OnClickListener{
	
	private ImageView enviar;
	private EditText pregunta;
	private ListView lv;
	private ArrayList<LabelItem> values;
	private BotListAdapter adapter;
	private String lastMessage;
	private TextView chica;
	private Responder chatResponder;
	private ChatMessage chatMessage;
	private ImageView userAvatar;
	private String path;
	private MediaPlayer mp;
	private ImageView miniatura;
	private ImageView editar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.estilo_chat);
		
		/**
		 * Initialize the components linker.
		 */
		miniatura = (ImageView)findViewById(R.id.miniatura);
		userAvatar = (ImageView)findViewById(R.id.miniaturauser);
		editar = (ImageView)findViewById(R.id.edit);
		enviar = (ImageView)findViewById(R.id.enviar);
		pregunta = (EditText)findViewById(R.id.pregunta);
		miniatura.setImageResource(this.getIntent().getExtras().getInt("miniatura"));
		chica = (TextView)findViewById(R.id.chica);
		chica.setText(this.getIntent().getExtras().getString("nombre"));
		
		/*
		 * Initialize conversation for list
		 */
		lv = (ListView)findViewById(R.id.listChat);
		values = new ArrayList<LabelItem>();
		path = getTempImagePath();
		
		/*
		 * Initiate the empty conversation list
		 */
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout emptyHeader;	
		emptyHeader = (LinearLayout) inflater.inflate(R.layout.detalle_chatvacio, null);
		// The empty-chat layout is a list header, so lv.getCount() includes it. getCount() - 1
		// still lands on the newest message.
		lv.addHeaderView(emptyHeader);
		
		/*
		 * Initialize chat adapter
		 */
		adapter = new BotListAdapter(this, values);
		lv.setAdapter(adapter);
		loadAds();
		
		/*
		 * Add listener send by enter key
		 */
		pregunta.setOnEditorActionListener(new TextView.OnEditorActionListener() {				
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if(actionId == EditorInfo.IME_ACTION_SEND) {
					// onClick never reads its view argument, so passing null just sends the typed
					// text.
					onClick(null);
					handled = true;
				}
				return handled;
			}
		}); 
		
		/*
		 * Add gallery listener
		 */
		editar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType("image/*");
				startActivityForResult(i, 2);
			}
		});
		
		userAvatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.setType("image/*");
				startActivityForResult(i, 2);
			}
		});
		
		/*
		 * Load chat profile and create the bot session
		 */
		BotFactory botFactory = new BotFactory();
		// A failure here is only logged. chatResponder then stays null, and each reply task fails
		// inside its own try, adds no reply and shows the disconnected notice.
		try {
			ChatSessionFactory cleverbot = botFactory.create(BotBackend.CLEVERBOT);
			chatMessage = new ChatMessage();
			chatMessage.setParts(new String[]{"novia","español"});
			chatResponder = cleverbot.createSession();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		/*
		 * Add listener to button
		 */
		enviar.setOnClickListener(this);
		
		/*
		 * Update cache user avatar
		 */
		reloadAvatar();
	}
	
	/**
	 * Puts the banner into the chat's banner slot, as the other screens do.
	 */
	private void loadAds() {
		addBanner((LinearLayout)findViewById(R.id.hueco_banner));
	}
	
	/**
	 * Re-encodes the stored avatar as PNG in place and shows it. Nothing happens when no avatar
	 * has been saved yet, or when the stored file can't be decoded.
	 */
	private void reloadAvatar() {
		/*
		 * Show my avatar selected in gallery before
		 */
		File avatarFile = new File(path);
		if(avatarFile.exists()){
			Bitmap tmp = BitmapFactory.decodeFile(path);
			if(tmp == null){
				return;
			}
			try {
				FileOutputStream to = new FileOutputStream(path);
				tmp.compress(Bitmap.CompressFormat.PNG, 100, to);
				to.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			userAvatar.setImageBitmap(tmp);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the create in onResume. A null player tells onProgressUpdate it has to
		// recreate the sound.
		mp.release();
		mp = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		//Alert sound
		if(mp != null){
			mp.release();
		}
		mp = MediaPlayer.create(this,R.raw.alert);
		
		if(!isOnline()) {
			Toast.makeText(this, getResources().getString(R.string.disconected), Toast.LENGTH_SHORT).show();
		}		
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	private String getTempImagePath() {
		// The avatar lives at one fixed file, <external storage>/VirtualGirlfriend/Temp/Temp.png.
		// Each new pick overwrites it, and it survives restarts, which is what reloadAvatar relies
		// on.
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VirtualGirlfriend/" + "Temp");
		if(!dir.exists()) { 
			dir.mkdirs(); 
		}
		File myPath = new File(dir, "Temp.png");
		return myPath.getAbsolutePath();
	}
	
	/**
	 * Request code 2 is a gallery pick, copied into path; code 3 is the crop result. Both are
	 * normalised below, and only code 2 then opens the cropper, so the flow is 2, then crop, then
	 * 3.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode == Activity.RESULT_OK) {
			if(requestCode == 3){
				// A crop result without "image-path" is dropped, skipping the normalisation below
				// as well.
				if(data.getStringExtra("image-path") == null){
					return;
				}
				/*
				 * Put the new image to my avatar in chat profile
				 */
				Bitmap tmp = BitmapFactory.decodeFile(path);
				if(tmp == null){
					return;
				}
				try {
					FileOutputStream to = new FileOutputStream(path);
					tmp.compress(Bitmap.CompressFormat.PNG, 100, to);
					to.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				userAvatar.setImageBitmap(tmp);
			} else if(requestCode == 2){
				Uri selectedImage = data.getData();
				try {
					File tempGallery = new File(path);
					InputStream is = getContentResolver().openInputStream(selectedImage);
					OutputStream os = new FileOutputStream(tempGallery);
					byte[] buffer = new byte[1024];
					int length;
					// read returns -1 at end of stream, which ends the 1024-byte copy loop.
					while ((length = is.read(buffer)) > 0) {
					    os.write(buffer, 0, length);
					}
					is.close();
					os.close();
				} catch (FileNotFoundException e) {
					Log.e(getPackageName(),"Fail to charge File");
				} catch (IOException e) {
					Log.e(getPackageName(),"Fail to copy File");
				}
			}
			
			//Scale if is need it
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = getResources().getDisplayMetrics().widthPixels > 480 || getResources().getDisplayMetrics().heightPixels > 480 ? 1 : 2;
			Bitmap tmp = BitmapFactory.decodeFile(path, options);
			if(tmp == null){
				return;
			}
			File avatarFile = new File(path);
			
			//Convert extension if is need it
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// If either side is over 1200 the bytes are written as JPEG, though the name ends
				// in .png; BitmapFactory detects the format from the content. If either side is
				// under 200 the image is doubled first, e.g. 150×300 becomes 300×600.
				if(tmp.getWidth() > 1200 || tmp.getHeight() > 1200){
					tmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				} else {
					if(tmp.getWidth() < 200 || tmp.getHeight() < 200){
						tmp = Bitmap.createScaledBitmap(tmp, tmp.getWidth()*2, tmp.getHeight()*2, false);
					}
					tmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
				}
				// Recycling is done before the write because the encoded bytes are already held in
				// bos.
				tmp.recycle();
				FileOutputStream fos = new FileOutputStream(avatarFile);
				fos.write(bos.toByteArray());
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			/*
			 * Show my chat avatar crop if user select the image in gallery
			 */
			if(requestCode != 3){
				Intent intent = new Intent(this,CropImage.class);
				intent.putExtra("image-path", path);
				intent.putExtra("scale", false);
				intent.putExtra("aspectX", 4);
				intent.putExtra("aspectY", 4);
				startActivityForResult(intent, 3);
			}
		}
	}

	@Override
	public void onClick(View v) {
		/**
		 * If the message is not empty or white space continue
		 */
		if (!pregunta.getText().toString().trim().isEmpty()) {
			/**
			 * Get the last message content and add to values sending indicator
			 */
			lastMessage = pregunta.getText().toString();
			// The user's line is added before the task starts, so it always appears above the
			// reply. The task reads lastMessage in the background.
			values.add(new LabelItem(lastMessage,R.layout.detalle_user,R.id.tv_user));
			/**
			 * Send the question to bot and wait
			 */
			new BotReplyTask().execute();
			/*
			 * Erase the input and set to adapter
			 */
			pregunta.setText("");
			adapter.notifyDataSetChanged();
			lv.setSelection(lv.getCount() -1);
		}
	}
	
	@Override
	public void onBackPressed() {
		// super finishes this activity, and Back then returns to the girl selector.
		super.onBackPressed();
		Intent intent = new Intent(this, GirlSelector.class);
		startActivity(intent);
		finish();
	}
	
	/**
 	 * Check if the device has a connected network
 	 *
 	 * @return
 	 * 		A boolean indicating if connected or not to the network
 	 */
	public boolean isOnline() {
		// Returns true if any network reports CONNECTED. Returns false when there is no service or
		// no network entries.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netinfo = cm.getAllNetworkInfo();
			if (netinfo != null) {
				for(int i = 0; i < netinfo.length; i++) {
					if (netinfo[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 
	 * For make asynchronous conversation task
	 *
	 */
	private class BotReplyTask extends AsyncTask<Void, String, Void> {

		private boolean failed;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Input is locked while a reply is pending. onPostExecute re-enables it even when
			// respond failed.
			pregunta.setEnabled(false);
		}

		@Override
		protected Void doInBackground(Void... params) {			
			try {
				// One ChatMessage is reused for every request. Its parts are set once in onCreate.
				chatMessage.setText(lastMessage);
				ChatMessage reply = chatResponder.respond(chatMessage);
				publishProgress(reply.getText());
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			String botReply = values[0];
			try {
				// Replies may contain HTML, which is reduced to plain text before display.
				Chat.this.values.add(new LabelItem(Html.fromHtml(botReply).toString(),R.layout.detalle_bot,R.id.tv_user));
				adapter.notifyDataSetChanged();
				lv.setSelection(lv.getCount() -1);
				//Alert sound
				if(mp!=null){
					// If the sound is still playing it restarts from 0, so each reply is heard
					// from the start. When mp was released, it is only recreated here and this
					// reply stays silent.
					if(mp.isPlaying()){
						mp.seekTo(0);
						mp.start();
					} else {
						mp.start();
					}
				}else{
					mp = MediaPlayer.create(Chat.this,R.raw.alert);
				}
			} catch (Exception e) {
			}

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pregunta.setEnabled(true);
			if(failed){
				Toast.makeText(Chat.this, getResources().getString(R.string.disconected), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
