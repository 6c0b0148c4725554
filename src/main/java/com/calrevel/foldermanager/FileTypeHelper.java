/*
 * Classifies files by the text after the last dot of their name and opens them with a matching
 * view intent. Every method first splits the path on the folder_slash string resource to get the
 * name, then calls getExtension and compares the result with per-type string resources using
 * case-sensitive equality. openFile and the four is… checks each repeat their own group of
 * resources, so a new type has to be added in both places.
 */
package com.calrevel.foldermanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class FileTypeHelper {
	public void openFile(File file, Context context) {
		String tempPath = file.toString();
		String[] stringArray = tempPath.split(context
				.getString(R.string.folder_slash));
		// The last piece of the split is taken as the file name; if the separator never occurs,
		// the whole path is used.
		String fileName = stringArray[stringArray.length - 1];
		String extension = getExtension(fileName);

		// Apk
		if (extension.equals(context
				.getString(R.string.identify_file_type_apk))) {
			// APK files are sent with the package-archive MIME type, so whichever app handles that
			// type receives them.
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(
					Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(intent);

			// Image
		} else if (extension.equals(context
				.getString(R.string.identify_file_type_jpg))
				|| extension.equals(context
						.getString(R.string.identify_file_type_jpeg))
				|| extension.equals(context
						.getString(R.string.identify_file_type_png))
				|| extension.equals(context
						.getString(R.string.identify_file_type_bmp))) {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			// Every image extension is sent as image/jpeg, whatever its real format.
			intent.setDataAndType(Uri.fromFile(file), "image/jpeg");
			context.startActivity(intent);

			// Audio
		} else if (extension.equals(context
				.getString(R.string.identify_file_type_mp3))
				|| extension.equals(context
						.getString(R.string.identify_file_type_m4a))) {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "audio/mp3");
			context.startActivity(intent);

			// Video
		} else if (extension.equals(context
				.getString(R.string.identify_file_type_mp4))) {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "video/*");
			context.startActivity(intent);

			// Text
		} else {
			// Any extension not matched above, including a name with no dot, is offered as plain
			// text.
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "text/plain");
			context.startActivity(intent);
		}
	}

	/**
	 * Returns the text after the last dot, e.g. photo.tar.png gives png; a name with no dot, such
	 * as README, comes back whole and so matches no type.
	 */
	public String getExtension(String fileName) {
		String[] temp = fileName.split("\\.");
		String extension = temp[temp.length - 1];
		return extension;
	}

	/**
	 * Uses the same four image extensions as openFile's image branch; MainActivity checks this
	 * last, after apk, audio and video.
	 */
	public boolean isImage(File file, Context context) {
		String tempPath = file.toString();
		String[] stringArray = tempPath.split(context
				.getString(R.string.folder_slash));
		String fileName = stringArray[stringArray.length - 1];
		String extension = getExtension(fileName);
		if (extension.equals(context
				.getString(R.string.identify_file_type_jpg))
				|| extension.equals(context
						.getString(R.string.identify_file_type_jpeg))
				|| extension.equals(context
						.getString(R.string.identify_file_type_png))
				|| extension.equals(context
						.getString(R.string.identify_file_type_bmp))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isApk(File file, Context context) {
		String tempPath = file.toString();
		String[] stringArray = tempPath.split(context
				.getString(R.string.folder_slash));
		String fileName = stringArray[stringArray.length - 1];
		String extension = getExtension(fileName);
		if (extension.equals(context
				.getString(R.string.identify_file_type_apk))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isAudio(File file, Context context) {
		String tempPath = file.toString();
		String[] stringArray = tempPath.split(context
				.getString(R.string.folder_slash));
		String fileName = stringArray[stringArray.length - 1];
		String extension = getExtension(fileName);
		if (extension.equals(context
				.getString(R.string.identify_file_type_mp3))
				|| extension.equals(context
						.getString(R.string.identify_file_type_m4a))) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isVideo(File file, Context context) {
		String tempPath = file.toString();
		String[] stringArray = tempPath.split(context
				.getString(R.string.folder_slash));
		String fileName = stringArray[stringArray.length - 1];
		String extension = getExtension(fileName);
		if (extension.equals(context
				.getString(R.string.identify_file_type_mp4))) {
			return true;
		} else {
			return false;
		}
	}
}
