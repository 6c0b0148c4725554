/*
 * Holds one saved folder path for a row of the path list.
 */
package com.calrevel.foldermanager;

public class PathItem {
	private String path;
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public String getPath() {
		return this.path;
	}

}
