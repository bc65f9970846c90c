/*
 * Reads an index of up to 100 sound entries from a stream and looks entries up by name. init skips
 * a 178-byte header and then reads 20-byte records into mSoundList in order. Each record holds a
 * start, a length and a name length as little-endian ints, followed by an 8-byte name field.
 * getFileInfoByName scans that list from the front and stops at the first empty slot.
 */
package com.obmetra.sounds.birds2;

import android.util.Log;

import java.io.InputStream;

class SoundInfo{
    private static final long CONST_DUST_LEN     = 178;
    private static final int  MAX_FILE_CNT       = 100;
    private SoundFile[]      mSoundList = new SoundFile[MAX_FILE_CNT];
    
     
    public SoundInfo() {
    }

    /**
     * Returns false only for a null stream. Reading stops at the first record with a zero start or
     * zero length, after 100 records, or on an exception; true is returned in each of these cases,
     * and the entries read before the stop are kept.
     */
    public boolean  init(InputStream is) {
        if (is == null) {
        	return false;
        }
        String sFileName     = new String("");
        byte   nNameBuffer[] = new byte[8];
        byte   nBuffer1[]    = new byte[4]; // for reading start(4)
        byte   nBuffer2[]    = new byte[4]; // for reading len(4)
        byte   nBuffer3[]    = new byte[4]; // for reading filename len(4)
        
        int    nTotalBuffer  = 0;           // bytes of entry data read
        int    nStart        = 0;           // start of each sound file
        int    nSoundLen     = 0;           // len of each sound file
        int    nStrLen       = 0;           // len of filename
        int    nSf_no        = 0;

        try{
        	// skip the header before the first entry
        	nTotalBuffer = 0;
        	is.skip(CONST_DUST_LEN);
        	
        	for (int i = 0; i < MAX_FILE_CNT; i++) {
        		is.read(nBuffer1);
        		nStart = bytes2int(nBuffer1);
        		nTotalBuffer += 4;
        		
        		is.read(nBuffer2);
        		nSoundLen = bytes2int(nBuffer2);
        		nTotalBuffer += 4;
        		
        		is.read(nBuffer3);
        		nStrLen = bytes2int(nBuffer3);
        		nTotalBuffer += 4;
        		
        		is.read(nNameBuffer);
        		// The name length must be between 0 and 8 because the field is 8 bytes; a larger
        		// or negative value throws and ends init through the catch.
        		sFileName = new String(nNameBuffer, 0, nStrLen);
        		nTotalBuffer += 8;
        		
        		if (sFileName == "" || nStart == 0 || nSoundLen == 0) {
        			return true;
        		}
        		Log.v("SfInfo", "init(), sFileName =" + sFileName + ",Start=" + nStart + ",Len=" + nSoundLen);
        		
        		mSoundList[nSf_no] = new SoundFile();
        		mSoundList[nSf_no].mFileName = sFileName;
				mSoundList[nSf_no].mStart    = nStart;
				mSoundList[nSf_no].mLen      = nSoundLen;
				nSf_no++;
        	}
        	return true;
        }
        catch(Exception ex){
            Log.v("SfInfo", "init(), Exception:" + ex.getMessage());
            return true;
        }
    }    
   
    // little-endian 4 bytes to int
    private int bytes2int(byte b[]) {
        // Builds the value from b[3] down to b[0], shifting 8 bits each step, and masks each byte
        // with 0xff to stop sign extension. For example, the bytes 0x10, 0x02, 0, 0 give 0x0210 =
        // 528.
        int mask  = 0xff;
        int temp  = 0;
        int res   = 0;
        for (int i = 3; i >= 0; i--) {
        	res <<= 8;
        	temp = b[i] & mask;
        	res |= temp;  
        }
        return res;
    }
    /**
     * Returns the first stored entry whose name equals the argument exactly, or null if no entry
     * before the first empty slot matches.
     */
    public SoundFile getFileInfoByName(String name) {
    	boolean  bFound    = false; 
    	SoundFile pSf     = null; 
    	if (mSoundList == null || name == "") return null;
    	
		for (int i = 0; i < mSoundList.length; i++) {
			pSf = mSoundList[i];
			if (pSf == null) {
				break;
			}
			// stop at the end of the list
			if (pSf.mFileName == "" || pSf.mLen == 0) {
				break;
			}
			
			// find the file
			if (name.compareTo(pSf.mFileName) == 0) {
				bFound = true;
				break;
			}
    	}  			
    	if (bFound == false) {
    		pSf = null;
    	}	
		return pSf;
    }
}
