/*
 * Drives the Chat screen against the bot server that AppHost started. It checks what the
 * conversation list shows, that the input is disabled while a reply is awaited, and how the user's
 * avatar is picked, cropped and kept. Native graphics mode makes bitmaps really decode and
 * compress, and the avatar sizes depend on that. Each test launches Chat with Maria's name and
 * thumbnail, the same extras Aviso2 passes on.
 */
package com.belrofen.grielfriend.girls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrofen.grielfriend.girls.c.LabelItem;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest extends AppHost {

	private Chat launchWithMaria() {
		return launch(Chat.class, new Intent(app(), Chat.class).putExtra("miniatura", R.drawable.maria).putExtra("nombre", "Maria"));
	}

	/** The conversation's lines after the empty header, as "layout:text" of each row shown. */
	private static String lines(Chat chat) {
		ListView list = (ListView) chat.findViewById(R.id.listChat);
		String lines = "";
		// Starts at 1 because position 0 is the header. getView gets no recycled view, so each row
		// is built fresh from its item's layout; the user and bot layouts are both read through
		// the id tv_user.
		for (int i = 1; i < list.getCount(); i++) {
			LabelItem item = (LabelItem) list.getItemAtPosition(i);
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_user);
			lines += (item.getLayout() == R.layout.detalle_user ? "user:" : "bot:") + row.getText() + "\n";
		}
		return lines;
	}

	private static Bitmap avatar(Chat chat) {
		return ((BitmapDrawable) ((ImageView) chat.findViewById(R.id.miniaturauser)).getDrawable()).getBitmap();
	}

	@Test
	public void showsTheGirlWarnsWhenOfflineAndBackOpensTheSelector() {
		Chat chat = launchWithMaria();
		// The extras set both the name shown and the thumbnail, which is checked by the drawable's
		// resource id.
		assertEquals("Maria", ((TextView) chat.findViewById(R.id.chica)).getText().toString());
		assertEquals(R.drawable.maria, shadowOf(((ImageView) chat.findViewById(R.id.miniatura)).getDrawable()).getCreatedFromResId());
		// Online, launching shows no toast; offline, it toasts the disconected string.
		assertNull(ShadowToast.getLatestToast());
		chat.onBackPressed();
		assertEquals(".GirlSelector", nextScreen());
		assertTrue(chat.isFinishing());

		offline();
		chat = launchWithMaria();
		assertEquals(chat.getString(R.string.disconected), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachSentMessageShowsThenItsReplyAndABlankOneAddsNothing() throws Exception {
		Chat chat = launchWithMaria();
		EditText input = (EditText) chat.findViewById(R.id.pregunta);
		input.setText("I love my cat.");
		chat.findViewById(R.id.enviar).performClick();
		// Sending disables the input until the reply is handled on the main looper, which await
		// keeps running while the request is under way.
		assertFalse(input.isEnabled());
		assertTrue(await(() -> input.isEnabled()));
		input.setText("Do you like my dog");
		// The keyboard's send action does the same as the send button.
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertTrue(await(() -> input.isEnabled()));
		// Whitespace-only input adds no line; idle runs any pending work before the list is read.
		input.setText("   ");
		chat.findViewById(R.id.enviar).performClick();
		idle();
		// Each user line is followed directly by its reply, in the order sent.
		assertEquals("user:I love my cat.\nbot:You love your cat?\nuser:Do you like my dog\nbot:Do I like your dog?\n", lines(chat));
	}

	@Test
	public void withTheBotDownNoReplyIsAddedAndTheInputComesBack() throws Exception {
		String bot = System.getProperty("bot.url");
		// Nothing listens on a port from freePort, so the session's connection fails. This works
		// because bot.url is read as each session is made, and the finally block restores it for
		// later tests.
		System.setProperty("bot.url", "http://localhost:" + freePort() + "/");
		try {
			Chat chat = launchWithMaria();
			EditText input = (EditText) chat.findViewById(R.id.pregunta);
			input.setText("hello");
			chat.findViewById(R.id.enviar).performClick();
			assertTrue(await(() -> input.isEnabled()));
			// Only the user's own line remains: the failure adds no bot line and still re-enables
			// the input.
			assertEquals("user:hello\n", lines(chat));
		} finally {
			System.setProperty("bot.url", bot);
		}
	}

	@Test
	public void aPickedImageComesBackCroppedSquareAsTheAvatarAndACancelledPickChangesNothing() throws Exception {
		Chat chat = launchWithMaria();
		// Both the edit button and the avatar open the picker, and a cancelled pick starts no
		// cropper.
		chat.findViewById(R.id.edit).performClick();
		IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(chat).getNextStartedActivityForResult());

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 300x150 PNG is served for the picked content URI, so Chat can decode it.
		Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picked = Uri.parse("content://media/external/images/1");
		shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
		chat.findViewById(R.id.miniaturauser).performClick();
		pick = shadowOf(chat).getNextStartedActivityForResult();
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

		IntentForResult crop = shadowOf(chat).getNextStartedActivityForResult();
		// Chat starts the cropper with request code 3; here it runs as a real activity on that
		// intent, and its result intent is fed back to Chat.
		assertEquals(3, crop.requestCode);
		CropImage cropper = launch(CropImage.class, crop.intent);
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		assertTrue(cropper.isFinishing());
		shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
		// The 320x470 screen decodes at half size: 150x75 is doubled to 300x150 and cropped to
		// 150x150, which the crop result again halves and doubles.
		assertEquals(150, avatar(chat).getWidth());
		assertEquals(150, avatar(chat).getHeight());

		// A new launch shows the same 150x150 avatar, so the cropped image is stored and reloaded.
		Bitmap again = avatar(launchWithMaria());
		assertEquals(150, again.getWidth());
		assertEquals(150, again.getHeight());
	}

	@Test
	public void aPickThatIsNoImageOpensNoCropperAndTheChatStillStartsWithTheFileKept() throws Exception {
		Chat chat = launchWithMaria();
		Uri picked = Uri.parse("content://media/external/files/2");
		shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("no image".getBytes()));
		chat.findViewById(R.id.miniaturauser).performClick();
		IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
		shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// Bytes that don't decode as an image start no cropper.
		assertNull(shadowOf(chat).getNextStartedActivityForResult());

		chat = launchWithMaria();
		// The default avatar stays, while the 8 bytes of "no image" are still written to
		// VirtualGirlfriend/Temp/Temp.png on external storage.
		assertEquals(R.drawable.avatar_default, shadowOf(((ImageView) chat.findViewById(R.id.miniaturauser)).getDrawable()).getCreatedFromResId());
		assertEquals(8, new File(Environment.getExternalStorageDirectory(), "VirtualGirlfriend/Temp/Temp.png").length());
	}
}
