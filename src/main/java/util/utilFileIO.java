/*
 * Writes text to one file. Open creates a FileWriter on sPath/sName, Write sends strings to it,
 * and Close closes it. Errors are printed rather than thrown.
 */
package util;

import java.io.File;
import java.io.FileWriter;

public class utilFileIO {
  private FileWriter pOut = null;

  //iType 1, iMode 1: text file, write only, replacing an older file.
  public void Open(int iType, int iMode, String sPath, String sName) {
    try {
      pOut = new FileWriter(new File(sPath, sName));
    }catch(Exception e){ e.printStackTrace(); }
  }
  public void Write(String sText) {
    try {
      // If Open failed, pOut is null here, and the exception is caught and printed.
      pOut.write(sText);
    }catch(Exception e){ e.printStackTrace(); }
  }
  public void Close() {
    try {
      pOut.close();
    }catch(Exception e){ e.printStackTrace(); }
  }
}
