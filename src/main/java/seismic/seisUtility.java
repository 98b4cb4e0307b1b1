package seismic;

public class seisUtility {
  //Copy with arrays of its own; null gives null.
  public static seisStruct copyData(seisStruct st) {
    if (st == null) return null;
    seisStruct p = new seisStruct();
    p.network = st.network;
    p.station = st.station;
    p.location = st.location;
    p.channel = st.channel;
    p.iRows = st.iRows;
    p.ts = st.ts.clone();
    p.data = st.data.clone();
    return p;
  }
}
