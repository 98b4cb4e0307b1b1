/*
 * Reads a MiniSEED file into one seisStruct. Open streams records with the seisFile SeedRecord
 * reader and keeps only data records. It decodes each record's samples to doubles and gives each
 * sample a time. getData then returns the result, and Close releases the stream. Only the first
 * data record supplies the codes, so samples from later records are stored under those codes
 * whatever their own headers say.
 */
package seismic.io;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.time.Instant;
import java.util.ArrayList;

import edu.sc.seis.seisFile.mseed.DataHeader;
import edu.sc.seis.seisFile.mseed.DataRecord;
import edu.sc.seis.seisFile.mseed.SeedRecord;

import seismic.seisStruct;

public class seisReadMSeed {
  private DataInputStream pIn = null;
  private seisStruct st = null;

  //Read every data record of a MiniSEED file; on any error getData() stays null.
  public void Open(String sFile) {
    // Cleared first so that a failed Open never leaves the previous file's result behind.
    st = null;
    try {
      pIn = new DataInputStream(new BufferedInputStream(new FileInputStream(sFile)));
      seisStruct p = null;
      ArrayList<Instant> vTs = new ArrayList<Instant>();
      ArrayList<Double> vData = new ArrayList<Double>();
      while (true) {
        SeedRecord sr = null;
        try {
          // The EOFException at the end of the stream ends the loop normally. Any other exception
          // goes to the outer catch, so st stays null.
          sr = SeedRecord.read(pIn);
        }catch(EOFException e){ break; }
        if (!(sr instanceof DataRecord)) continue;
        DataRecord dr = (DataRecord) sr;
        DataHeader h = dr.getHeader();
        //Codes from the first data record.
        if (p == null) {
          p = new seisStruct();
          p.network = h.getNetworkCode().trim();
          p.station = h.getStationIdentifier().trim();
          p.location = h.getLocationIdentifier().trim();
          p.channel = h.getChannelIdentifier().trim();
        }
        //Each sample timed from its record's start plus index / sample rate.
        Instant t0 = h.getStartBtime().toInstant();
        double[] d = dr.decompress().getAsDouble();
        for (int i=0;i<d.length;i++) {
          // With 20 samples per second, i = 3 gives 3e9 / 20 = 150,000,000 ns, so the sample lies
          // 0.15 s after t0.
          vTs.add(t0.plusNanos(Math.round(i * 1e9 / dr.getSampleRate())));
          vData.add(d[i]);
        }
      }
      // p is still null when no data record was found, so getData returns null.
      if (p != null) {
        p.iRows = vData.size();
        p.ts = vTs.toArray(new Instant[0]);
        p.data = new double[p.iRows];
        for (int i=0;i<p.iRows;i++) p.data[i] = vData.get(i);
        st = p;
      }
    }catch(Exception e){ e.printStackTrace(); }
  }
  public seisStruct getData() {
    return st;
  }
  public void Close() {
    try {
      if (pIn != null) pIn.close();
    }catch(Exception e){ e.printStackTrace(); }
    pIn = null;
  }
}
