package torvobex.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies classpath resources from asset/ into the report directory.
 */
public class AssetHelper {
	/**
	 * asset folder is in classpath
	 * @param inputFile filename to copy from classpath to the report directory
	 * @param reportDir report location
	*/
	public static void copyReportResources(String inputFile, String reportDir)
	{
		InputStream inStream = null;
		OutputStream outStream = null;
		String assetFolder = "asset";
		try{
			//create asset folder if does not exists
			File destFile = new File(reportDir + "/" + assetFolder);
			destFile.mkdirs();
			destFile = new File (destFile, inputFile);
			
			//read from class path, you have to include the asset folder in class path 
			inStream = AssetHelper.class.getClassLoader().getResourceAsStream(assetFolder + "/" + inputFile);
			// A missing resource is reported and skipped, leaving no file behind, since the output
			// is opened only after this check.
			if(inStream == null)
			{
				System.out.println("Resource file does not exist " + inputFile);
				return;
			}
			outStream = new FileOutputStream(destFile);
			
			byte[] buffer = new byte[1024];
			
			int length;
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while((length = inStream.read(buffer)) > 0)
			{
				outStream.write(buffer, 0, length);
			}
			// Streams are closed only on success; an IOException mid-copy leaves both open.
			inStream.close();
			outStream.close();
		}catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
	}
}
