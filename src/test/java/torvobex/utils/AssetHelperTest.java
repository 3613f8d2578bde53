/*
 * Asks the asset helper to copy a resource that is not on the classpath into a temporary folder
 * while capturing standard output, then checks that a notice is printed and no file appears under
 * the asset subfolder.
 */
package torvobex.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.testng.Assert;
import org.testng.annotations.Test;

public class AssetHelperTest {

	@Test
	public void reportsAMissingResourceAndWritesNoFile() throws IOException {
		Path folder = Files.createTempDirectory("torvobex");
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			AssetHelper.copyReportResources("missing.js", folder.toString());
		} finally {
			System.setOut(stdout);
		}
		Assert.assertTrue(printed.toString().contains("Resource file does not exist missing.js"));
		Assert.assertFalse(Files.exists(folder.resolve("asset").resolve("missing.js")));
	}
}
