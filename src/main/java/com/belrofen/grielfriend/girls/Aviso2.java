/*
 * Decides whether a notice screen appears before the chat and hands the chosen character on to the
 * chat. It reads a thumbnail resource id and a name from the launching intent, then opens Chat
 * straight away unless Aviso.online and Aviso.showNotice are both set and the "primeraVez"
 * preference is still true. In that case it shows a localized notice once and clears the
 * preference. The notice's OK button opens Aviso.noticeUrl and moves on to the chat when the user
 * comes back. The delayed close button and the back key both go to openChat.
 */
package com.belrofen.grielfriend.girls;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Aviso2 extends Activity implements View.OnClickListener{

	String name;
	int miniature;
	
	private String title = "";
	private String message = "";
	private String buttonText = "";
	private TextView titleView;
	private TextView messageView;
	private Button okBtn;
	private SharedPreferences prefs;
	private ImageView closeBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The launching intent must carry extras. These two reads sit outside the try below, so a
		// missing bundle fails here instead of falling back to the chat.
		miniature = this.getIntent().getExtras().getInt("miniatura");
		name = this.getIntent().getExtras().getString("nombre");
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Any exception while deciding, including one from the Aviso statics or the preferences,
		// falls back to opening the chat.
		try{
			if (!Aviso.online) {
					openChat();
			} else {
				if ((Aviso.showNotice) && (prefs.getBoolean("primeraVez", true))) {
					// The flag is cleared with a synchronous commit before the notice is built.
					// Closing or leaving the notice at once still counts as seen, so it never
					// shows a second time.
					prefs.edit().putBoolean("primeraVez", false).commit();
					showNotice();
				} else {
					openChat();
				}
			}
		} catch (Exception ex){
			openChat();
		}
	}
	
	@SuppressLint("NewApi")
	public void showNotice() {
		// This call only exists from Honeycomb on. Older devices skip it, and a touch outside may
		// then close the screen without opening the chat.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		}
		setContentView(R.layout.aviso);
		// Only the exact string "1" picks the new-version text. Any other value, null included,
		// gets the recommendation text, and putting the literal first avoids a null dereference.
		if ("1".equals(Aviso.noticeType)) {
			title = "Oops";
			message = "There is a new version available more optimized for Android > 2.3 and have more features \nDonwload the new version\nIts FREE";
			// These checks are independent substring tests, not an else-if chain, so the last
			// match wins. For example, a locale string containing both "es" and "pt" ends with the
			// Portuguese text. With no match, the English default set just above stays.
			if (Aviso.deviceLocale.contains("es")) {
				message = "Hay una nueva version disponible mas optimizada para Android > 2.3 y tiene mas opciones.\nDescarga la nueva version\nEs Gratis !";
			}
			if (Aviso.deviceLocale.contains("fr")) {
				message = "Une nouvelle version améliorée avec plus d'options est disponible pour Android > 2.3.\nTélécharge la nouvelle version.\nC'est gratuit !";
			}
			if (Aviso.deviceLocale.contains("ru")) {
				message = "Существует новая версия более оптимальная для Андроида >2.3 имеет больше инструментов.\nСкачай новую версию бесплатно.!";
			}
			if (Aviso.deviceLocale.contains("it")) {
				message = "É disponibile una nuova versione ottimizzata per Android > 2.3 possiede piú strumenti\nScarica la nuova versione.\nè gratis!";
			}
			if (Aviso.deviceLocale.contains("uk")) {
				message = "\u0414\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u043d\u043e\u0432\u0430, \u0431i\u043b\u044c\u0448 \u043e\u043f\u0442\u0438\u043ci\u0437\u043e\u0432\u0430\u043d\u0430 \u0432\u0435\u0440\u0441i\u044f \u0434\u043b\u044f \u0410\u043d\u0434\u0440\u043ei\u0434 >  2.3 \u044f\u043a\u0430 \u043c\u0430\u044d \u0431i\u043b\u044c\u0448\u0435 \u0438\u043d\u0441\u0442\u0440\u0443\u043c\u0435\u043d\u0442i\u0432.\n\u0417\u0430\u0432\u0430\u043d\u0442\u0430\u0436\u0443\u0439 \u043d\u043e\u0432\u0443 \u0432\u0435\u0440\u0441i\u044e.";
			}
			if (Aviso.deviceLocale.contains("tr")) {
				message = "Daha fazla Android> 2.3 daha fazla araç var için optimize edilmiş mevcut yeni bir sürümü var.\nYeni sürümünü indirin.\nBu Bedava var.";
			}
			if (Aviso.deviceLocale.contains("pl")) {
				message = "Jest nowa , zoptymalizowana  wersja dla systemu Android> 2.3 ma więcej narzędzi.\nPobierz nową wersję.\nZa darmo";
			}
			if (Aviso.deviceLocale.contains("bg")) {
				message = "Налице е нова  оптимизирана версия за Android> 2.3 има повече инструменти.\nИзтеглете новата версия.\nБезплатно.";
			}
			if (Aviso.deviceLocale.contains("pt")) {
				message = "Há uma nova versão disponível mais otimizado para Android> 2.3 e tem mais opções\nBaixe a nova versão\nÉ grátis!";
			}
			if (Aviso.deviceLocale.contains("de")) {
				message = "Es gibt eine neue Version optimiert für Android> 2.3 verfügbar, die weitere Optionen hast.\nDownloaden Sie die neue Version\nEs ist kostenlos!";
			}
			buttonText = "OK";
		} else {
			// Same substring override scheme as the branch above, with its own English default.
			title = "Stop";
			message = "You need to download this other application if you like free applications.\nWe recommend it";
			if (Aviso.deviceLocale.contains("es")) {
				message = "Tú necesitas descargar esta otra aplicacion si te gustan las aplicaciones gratuitas .\nTe la recomendamos";
			}
			if (Aviso.deviceLocale.contains("fr")) {
				message = "Vous devez télécharger cette autre application si vous aimez les applications gratuites.\nNous recommandons";
			}
			if (Aviso.deviceLocale.contains("ru")) {
				message = "Вы должны скачать этот другое приложение, если Вам нравится бесплатных приложений.\nМы рекомендуем его";
			}
			if (Aviso.deviceLocale.contains("it")) {
				message = "È necessario scaricare altre applicazioni, se volete applicazioni gratuite.\nLo consigliamo";
			}
			if (Aviso.deviceLocale.contains("uk")) {
				message = "\u0412\u0438 \u043f\u043e\u0432\u0438\u043d\u043d\u0456 \u0437\u0430\u0432\u0430\u043d\u0442\u0430\u0436\u0438\u0442\u0438 \u0446\u0435\u0439 \u0456\u043d\u0448\u0438\u0439 \u0434\u043e\u0434\u0430\u0442\u043e\u043a, \u044f\u043a\u0449\u043e \u0412\u0430\u043c \u043f\u043e\u0434\u043e\u0431\u0430\u0454\u0442\u044c\u0441\u044f \u0431\u0435\u0437\u043a\u043e\u0448\u0442\u043e\u0432\u043d\u0438\u0445 \u0434\u043e\u0434\u0430\u0442\u043a\u0456\u0432.\n\u041c\u0438 \u0440\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0443\u0454\u043c\u043e \u0439\u043e\u0433\u043e";
			}
			if (Aviso.deviceLocale.contains("tr")) {
				message = "Sen ücretsiz uygulamalar isterseniz bu diğer uygulamayı indirmeniz gerekir.\nBiz bunu tavsiye";
			}
			if (Aviso.deviceLocale.contains("pl")) {
				message = "Należy pobrać tę inną aplikację, jeśli lubisz darmowe aplikacje.\nPolecamy";
			}
			if (Aviso.deviceLocale.contains("bg")) {
				message = "Вие трябва да изтеглите тази друга заявка, ако искате безплатни приложения.\nНие го препоръчвам";
			}
			if (Aviso.deviceLocale.contains("pt")) {
				message = "Você precisa baixar este outro aplicativo se você gosta de aplicações gratuitas.\nRecomendamos";
			}
			if (Aviso.deviceLocale.contains("de")) {
				message = "Sie müssen diese andere Anwendung herunterladen, wenn Sie kostenlose Anwendungen wie.\nWir empfehlen";
			}
			buttonText = "OK";
		}  
		// These ids must exist in R.layout.aviso, which was set just above. Otherwise findViewById
		// returns null and the setText calls throw.
		titleView = (TextView)findViewById(R.id.titulo);
		messageView = (TextView)findViewById(R.id.contenido);
		okBtn = (Button)findViewById(R.id.ok);
		closeBtn = (ImageView)findViewById(R.id.button_close);
		titleView.setText(title);
		messageView.setText(message);
		okBtn.setText(buttonText);
		okBtn.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
		// The close button starts hidden and not clickable. For the first 2000 ms the only ways
		// out are OK and the back key.
		closeBtn.setVisibility(View.GONE);
		closeBtn.setClickable(false);
		// The Handler is created on the thread running showNotice, which is the UI thread from
		// onCreate, so the runnable may touch closeBtn.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				closeBtn.setVisibility(View.VISIBLE);
				closeBtn.setClickable(true);
			}
		}, 2000L);
	}

	/****
	 *
	 * Open a new chat conversation activity
	 * 
	 */
	public void openChat() {
		Intent iLaunch = new Intent(getApplicationContext(),Chat.class);
    	iLaunch.putExtra("miniatura", miniature);
    	iLaunch.putExtra("nombre", name);
		startActivity(iLaunch);
		// Finishing here keeps this screen from staying on the back stack beneath the chat.
		finish();
	}
	
	/**
	 * Opens Aviso.noticeUrl with a VIEW intent. Aviso.requestCode makes onActivityResult move on to
	 * the chat when the user comes back. If parsing or launching throws, a bare VIEW intent is
	 * tried instead, and when nothing opens that either the chat opens at once.
	 */
	public void openLink() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		try
		{
		  // A null or unusable Aviso.noticeUrl throws here and falls into the catch, as does a
		  // missing handler for the URI.
		  intent.setData(Uri.parse(Aviso.noticeUrl));
		  startActivityForResult(intent, Aviso.requestCode);
		  // The return stops the fallback from running after a successful launch.
		  return;
		}
		catch (Exception ex)
		{
			try {
				// The fallback intent carries no data. Only ActivityNotFoundException is caught,
				// so other failures from this launch escape openLink.
				startActivityForResult(new Intent(Intent.ACTION_VIEW), Aviso.requestCode);
			} catch (ActivityNotFoundException e) {
				openChat();
			}
		}
	}
	

	/**
	 * Only Aviso.requestCode is handled. Returning from the link with any result code continues to
	 * the chat.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Aviso.requestCode) {
			openChat();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the OK and close ids are handled. Clicks from any other view do nothing.
		switch(v.getId()) {
			case R.id.ok:
				openLink();
			break;
			
			case R.id.button_close:
				openChat();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The default handling finishes this activity, and the chat is then started anyway, so
		// back still continues the flow.
		super.onBackPressed();
		openChat();
	}
}
