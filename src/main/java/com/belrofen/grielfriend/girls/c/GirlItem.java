/*
 * Holds a girl's values, which are never changed after construction. GirlSelectAdapter reads them:
 * the select image fills the row, the chat thumbnail goes to Aviso2 and the profile card goes to
 * GirlInfo.
 */
package com.belrofen.grielfriend.girls.c;

/**
 * One girl of the selector: her name and age, and the drawables of her list row, her profile
 * card and her chat thumbnail.
 */
public class GirlItem {

	private String name;
	private int age;
	/**
	 * These three ints are drawable resource ids, which are set on image views or passed on as
	 * intent extras.
	 */
	private int selectImage;
	private int profileCard;
	private int chatThumbnail;

	public GirlItem(String name, int age, int selectImage, int profileCard, int chatThumbnail) {
		this.name = name;
		this.age = age;
		this.selectImage = selectImage;
		this.profileCard = profileCard;
		this.chatThumbnail = chatThumbnail;
	}

	public String getName() {
		return name;
	}

	public int getAge() {
		return age;
	}

	public int getSelectImage() {
		return selectImage;
	}

	public int getProfileCard() {
		return profileCard;
	}

	public int getChatThumbnail() {
		return chatThumbnail;
	}
}
