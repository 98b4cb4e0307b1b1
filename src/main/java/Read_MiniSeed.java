/*
 * Lets the user pick a file in an AWT file dialog, reads it as miniSEED and writes its header and
 * samples as text lines to dataOut.CSV in the same directory. The work runs in init through
 * jbInit, not in start. In standalone mode getParameter reads system properties, and main supplies
 * the key default. pIO is created by openASCIIFile and must exist before Write or closeASCIIFile.
 */
import java.applet.Applet;
import java.awt.FileDialog;
import java.awt.Frame;

import seismic.io.seisReadMSeed;
import seismic.seisStruct;
import seismic.seisUtility;

import util.utilFileIO;

public class Read_MiniSeed extends Applet {
  private utilFileIO pIO = null;
  private String sOut = "";
  private seisStruct st = null;
  //Std alone.
  private boolean isStandalone = false;
  private String sKID = new String("0");
  private String sKID_Standalone = new String("0");


  //Methods to override this class as standalone or applet.
  public String getParameter(String key, String def) {
    // A standalone run reads a JVM system property; an applet uses its parameter, or def when it
    // is absent.
    return isStandalone ? System.getProperty(key, def) :
        (getParameter(key) != null ? getParameter(key) : def);
  }
  public Read_MiniSeed() {
  }
  public void init() {
    try {
      sKID = getParameter("sKID",sKID_Standalone);
      // The literal "undefined" is treated like a missing key and becomes "0".
      if (sKID.equals("undefined")) sKID = new String("0");
    }catch(Exception e){ e.printStackTrace();  }
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    //Read in a mini-seed and write to a file.
    Frame f = new Frame();
    FileDialog f2 = new FileDialog(f,"Select CSV File from your PC.");
    f2.setVisible(true);
    f.setVisible(true);
    // If the dialog is cancelled, nothing is read or written, but both windows are still disposed.
    if (f2.getDirectory() != null) {
      if (f2.getFile() != null) {
        String sDirFile = new String(f2.getDirectory() + "/" +
                    f2.getFile());
        seisReadMSeed mini = new seisReadMSeed();
        seisStruct st = null;
        try {
          mini.Open(sDirFile);
          st = seisUtility.copyData(mini.getData());
        } finally { mini.Close(); }
        // The output file is opened even when st is null; only then does nothing get written to
        // it.
        openASCIIFile(f2.getDirectory());
        //Out
        if (st != null) {
          //Header: network.station.location.channel
          sOut = new String(st.network + "." + st.station + "." +
                            st.location + "." + st.channel + "\n");
          pIO.Write(sOut);
          //data
          if (st.iRows > 0) {
            // Each line pairs st.ts[i] with st.data[i], so iRows 3 gives three lines after the
            // header.
            for (int i=0;i<st.iRows;i++) {
              sOut = new String(st.ts[i].toString() + ", " + st.data[i] + "\n");
              pIO.Write(sOut);
            }
          }
        }
        closeASCIIFile();
      }
    }
    f.dispose();
    f = null;
    f2.dispose();
    f2 = null;
  }
  public void openASCIIFile(String sPath) {
    //Start File----------------------------------------------------------------------
    pIO = new utilFileIO();
    String sName = new String("dataOut.CSV");
    //Open Write Only.
    pIO.Open(1,1,sPath,sName);
    //--------------------------------------------------------------------------------
  }
  public void closeASCIIFile() {
    pIO.Close();
  }

  //Start the applet
  public void start() {

  }
  //Stop the applet
  public void stop() {

  }
  //Destroy the applet
  public void destroy() {
  }
  //Get Applet information
  public String getAppletInfo() {
    return "Digitize E-Logs";
  }
  //Get parameter info
  public String[][] getParameterInfo() {
    String[][] pinfo =
      {
      {"sKID", "String", "User Primary Key"},
      };
    return pinfo;
  }
  //Main method
  static public void main(String[] args) {
    Read_MiniSeed applet = new Read_MiniSeed();
    applet.isStandalone = true;

    //Resolve parameters
    //Key ID.
    applet.sKID_Standalone = new String("0");
    // The first argument, if any, becomes the sKID default.
    if (args.length > 0) applet.sKID_Standalone = new String(args[0]);

    //Start
    applet.init();
    applet.start();
  }

}
