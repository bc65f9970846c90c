/*
 * Holds one sound entry's name, start offset and length, as SoundInfo reads them from an index
 * stream.
 */
package com.obmetra.sounds.birds2;

class SoundFile {
	public String  mFileName = new String("");
	public int     mStart    = 0;
	public int     mLen      = 0;
	
	public  SoundFile() {		
	}
	
	public SoundFile(String sName, int start, int len) {
		this.mFileName = sName;
		this.mStart    = start;
		this.mLen      = len;
	}
}
