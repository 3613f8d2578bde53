/*
 * A TestNG listener that also registers as a reporter; its generateReport receives the suites and
 * output directory but writes nothing.
 */
package torvobex.report;

import java.io.PrintWriter;
import java.util.List;

import org.testng.IReporter;
import org.testng.ISuite;
import org.testng.TestListenerAdapter;
import org.testng.xml.XmlSuite;

public class Full extends TestListenerAdapter implements IReporter {

	PrintWriter fWriter;
	String reportFolder;
	
	@Override
	public void generateReport(List<XmlSuite> xmlSuites, List<ISuite> suites, String outputDirectory) {
		
		
	}
}
