package com.galbelix.planewars2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileInputOutput {

	private String fileName;
	private ObjectOutputStream output;
	  private ObjectInputStream input;

	public FileInputOutput(String fName) {
		fileName=fName;
	}

	public void openFileForOutput() {
		try {
			// Creates or truncates the local file. On failure, output stays as it was.
			output = new ObjectOutputStream(new FileOutputStream(
					Gdx.files.local(fileName).file()));
		} catch (IOException ioException) {
			Log.logErr("Error opening file.");
		}
	}

	public void saveSettings(Settings settings) {
		try {
			output.writeObject(settings);
		} catch (IOException ioException) {
			Log.logErr("Error writing to file.");
			Log.logErr(ioException+"");
			SpaceWars.myRequestHandler.trackException(ioException);
		}
	}

	public void closeFileForOutput() {
		try {
			if (output != null)
				output.close();
		} catch (IOException ioException) {
			Log.logErr("Error closing file.");
			System.exit(1);
		}
	}

	// =================================================
	
	  public void openFileForInput() {
		    try {
		    	// Gdx throws GdxRuntimeException when the local file is absent. An empty file is
		    	// then written and opened again. It holds no stream, so input stays null and
		    	// loadSettings returns null.
		    	input = new ObjectInputStream(Gdx.files.local(fileName).read());
		    } catch(GdxRuntimeException e){    // if no file for reading 
		    	openFileForOutput();			// create file with default parameters
		    	closeFileForOutput();			// and try to read again
		    	openFileForInput();
		    }catch (IOException ioException) {
		    	Log.logErr("Error opening file");
		    }
		  }

		  public Settings loadSettings() {
		    // Null when the file can't be read as Settings: no stream, a read error, a file cut
		    // short or an unknown class.
		    Settings settings = null;

		    try {
		    	if (input != null) settings = (Settings) input.readObject();
		    } catch (EOFException e) {
		    	// file cut short: no settings
		    } catch (ClassNotFoundException e) {
		    	Log.logErr("Unable to create object.");
		    	SpaceWars.myRequestHandler.trackException(e);
		    } catch (IOException ioException) {
		    	Log.logErr("Error during read from file.");
				Log.logErr(ioException+"");
		    	SpaceWars.myRequestHandler.trackException(ioException);
		    }
		    return settings;
		  }

		  public void closeFileForInput() {
		    try {
		      // Null when opening failed.
		      if (input != null)
		        input.close();
		    } catch (IOException ioException) {
		    	Log.logErr("Error closing file.");
		    	Log.logErr(1+"");
		    }
		  }

}
