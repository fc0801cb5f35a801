package com.galbelix.planewars2;

import java.io.Serializable;

/**
 * Completion record for one level, with one flag per game mode. It is Serializable, so field
 * changes affect the stored form.
 */
public class Level implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public int id;
	public boolean isCompleted;
	//X2 mode:
	public boolean isCompletedX2;
	//blind mode:
	public boolean isCompletedBlindMode;
	//Sudden death mode:
	public boolean isCompletedSuddenDeath;
	//sudden strike mode:
	public boolean isCompletedSuddenStrike;

	
	public Level (int id){
		this.id = id;
	}
	
}
