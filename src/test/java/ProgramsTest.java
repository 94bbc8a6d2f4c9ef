/*
 * Captures standard output while GetVersionCode and Empty run with no arguments, restores
 * System.out even on failure, and requires the whole output to be exactly "3.0.7" plus one line
 * separator, so Empty must print nothing.
 */
import static org.junit.Assert.assertEquals;

import com.elravo.tribezkids.GetVersionCode;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ProgramsTest {
	@Test
	public void getVersionCodePrintsTheVersionAndEmptyRuns() {
		PrintStream _out = System.out;
		ByteArrayOutputStream _printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(_printed));
		try {
			GetVersionCode.main(new String[0]);
			Empty.main(new String[0]);
		} finally {
			System.setOut(_out);
		}
		assertEquals("3.0.7" + System.lineSeparator(), _printed.toString());
	}
}
