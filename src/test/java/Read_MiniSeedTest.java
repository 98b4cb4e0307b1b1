/*
 * Drives Read_MiniSeed.main end to end through its AWT file dialog. pick starts main with argument
 * "7" on its own thread and waits for a focused FileDialog. It then types a path with a Robot and
 * presses a key. Main must end within 30 seconds, after which pick returns dataOut.CSV in the
 * temporary folder. The tests feed it a fixture, a text file, a fixture with one byte changed, or
 * a cancelled dialog.
 */
import static org.junit.Assert.*;

import java.awt.FileDialog;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

public class Read_MiniSeedTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  @Rule public Timeout pTimeout = Timeout.seconds(60);

  //Start main as a user does, type sText into the file dialog, press iKey, wait for main to end.
  private File pick(String sText, int iKey) throws Exception {
    Thread t = new Thread(() -> Read_MiniSeed.main(new String[] {"7"}));
    t.start();
    // Polls every 100 ms. If no dialog gains focus, the 60-second Timeout rule stops the test.
    while (!Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof FileDialog && w.isFocused()))
      Thread.sleep(100);
    Robot r = new Robot();
    r.setAutoDelay(10);
    for (char c : sText.toCharArray()) {
      r.keyPress(KeyEvent.getExtendedKeyCodeForChar(c));
      r.keyRelease(KeyEvent.getExtendedKeyCodeForChar(c));
    }
    r.keyPress(iKey);
    r.keyRelease(iKey);
    t.join(30000);
    assertFalse(t.isAlive());
    return new File(tmp.getRoot(), "dataOut.CSV");
  }

  @Test
  public void writesEverySampleWithItsTime() throws Exception {
    File f = new File(tmp.getRoot(), "fixture.mseed");
    Files.copy(getClass().getResourceAsStream("/fixture.mseed"), f.toPath());
    List<String> v = Files.readAllLines(pick(f.getPath(), KeyEvent.VK_ENTER).toPath());
    assertEquals(105, v.size());
    assertEquals("XX.TEST.00.BHZ", v.get(0));
    assertEquals("2024-03-05T12:34:56.789Z, -100.0", v.get(1));
    assertEquals("2024-03-05T12:34:59.289Z, 100000.0", v.get(51));
    assertEquals("2024-03-05T12:35:01.939Z, 0.0625", v.get(104));
  }

  @Test
  public void notMiniSeedWritesEmptyFile() throws Exception {
    File f = tmp.newFile("notes.txt");
    Files.write(f.toPath(), "not a seed record".getBytes());
    assertEquals(0, pick(f.getPath(), KeyEvent.VK_ENTER).length());
  }

  @Test
  public void readerClosedWhenRecordLengthTooBig() throws Exception {
    File f = new File(tmp.getRoot(), "bad.mseed");
    byte[] b = getClass().getResourceAsStream("/fixture.mseed").readAllBytes();
    b[54] = 30;
    Files.write(f.toPath(), b);
    pick(f.getPath(), KeyEvent.VK_ENTER);
    // Each entry of /proc/self/fd links to a file this process holds open, and canonical paths
    // make the comparison exact.
    for (File d : new File("/proc/self/fd").listFiles())
      assertNotEquals(f.getCanonicalFile(), d.getCanonicalFile());
  }

  @Test
  public void cancelWritesNothing() throws Exception {
    assertFalse(pick("", KeyEvent.VK_ESCAPE).exists());
  }
}
