package seismic;

import java.time.Instant;

//One channel of samples: codes, the time of each sample and its value.
public class seisStruct {
  public String network;
  public String station;
  public String location;
  public String channel;
  public int iRows;
  public Instant[] ts;
  public double[] data;
}
