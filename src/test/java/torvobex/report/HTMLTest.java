/*
 * Runs the example class through a programmatic TestNG run with the HTML listener, pointing the
 * listener at a fresh temporary folder through the torvobex.folder system property. It then reads
 * the page written under the TorvoBex subfolder, checks summary fragments, and compares each asset
 * copied beside it byte for byte with its classpath copy.
 */
package torvobex.report;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.testng.Assert;
import org.testng.TestNG;
import org.testng.annotations.Test;

import torvobex.example.Example;

public class HTMLTest {

	@Test
	public void writesTheReportAndItsAssets() throws IOException {
		Path folder = Files.createTempDirectory("torvobex");
		System.setProperty("torvobex.folder", folder.toString());
		try {
			TestNG testng = new TestNG(false);
			testng.setTestClasses(new Class[] { Example.class });
			testng.addListener(new HTML());
			testng.run();
		} finally {
			// Clearing in finally keeps the property from leaking into later tests in the same
			// JVM, even if the run throws.
			System.clearProperty("torvobex.folder");
		}
		Path report = folder.resolve("TorvoBex");
		String page = Files.readString(report.resolve("report.html"));
		// The example's one pass, one failure and one skip give each count of 1 and a total of 3.
		String[] parts = { "<h2>Command line suite</h2>", "<li>Total Passed:1</li>", "<li>TotalFailed:1</li>",
				"<li>TotalSkipped:1</li>", "<li>Total:3</li>", "<h6>expected failure of the example</h6>",
				"Failed Test Cases", "Skipped test cases", "Passed Test Cases",
				"loadChart('Test Result Overview', 1, 1, 1);" };
		for (String part : parts) {
			Assert.assertTrue(page.contains(part), part);
		}
		String[] assets = { "style.css", "jquery-1.11.1.min.js", "raphael-min.js", "g.raphael.js", "g.pie.js",
				"huy.js" };
		for (String asset : assets) {
			try (InputStream resource = getClass().getClassLoader().getResourceAsStream("asset/" + asset)) {
				Assert.assertEquals(Files.readAllBytes(report.resolve("asset").resolve(asset)),
						resource.readAllBytes(), asset);
			}
		}
	}
}
