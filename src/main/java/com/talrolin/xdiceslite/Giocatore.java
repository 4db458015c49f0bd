/*
 * Holds one player's identity (name, color, gender code) and the per-game counters and flags used
 * during a match, all as public mutable fields. resetGameData clears the counters and flags for a
 * new match but keeps the identity. toString dumps every value for logging.
 */
package com.talrolin.xdiceslite;

public class Giocatore
{
	public static int GENDER_MALE=1;
	/**
	 * Has no initializer, so it holds the int default 0, which matches the constructor's note that
	 * 0 means female. It is not final, so any code can change it.
	 */
	public static int GENDER_FEMALE;
	public static int GENDER_OTHER=2;
	
	public int rejections=0;
	public int drinks=0;
	public int brutalPenalityPardons=0;
	public int penalityPardons=0;
	public int noRejects=0;
	public int tasksBlindfolded=0;
	public int tasksGagged=0;
	public int tasksBound=0;
	public boolean isNextTaskPhoto=false;
	public boolean isNextTaskMovie=false;
	
	public String name;
	public int color;
	public int gender;

	Giocatore(String n, int c, int g)
	{
		//gender 1 male, 0 female
		name=n;
		color=c;
		gender=g;
	}
	
	public void resetGameData()
	{
		rejections=0;
		drinks=0;
		brutalPenalityPardons=0;
		penalityPardons=0;
		noRejects=0;
		tasksGagged=0;
		tasksBlindfolded=0;
		tasksBound=0;
		isNextTaskPhoto=false;
		isNextTaskMovie=false;
	}
	
	@Override
	public String toString()
	{
		StringBuilder out=new StringBuilder();
		
		out.append("GIOCATORE(");
		out.append(super.toString());
		out.append(")");
		out.append("\n");
		out.append("nome:" + name + " color:" + color +" gender:" + gender +"\ncolor:" + color +" rejections:" + rejections + " drinks:" + drinks
				+ " brutalPenalityPardons:" + brutalPenalityPardons + " penalityPardons:" + penalityPardons
				+ " noRejects:" + noRejects + " tasksGagged:" + tasksGagged + " tasksBlindfolded:" + tasksBlindfolded + " tasksBound:" + tasksBound
				+ " isNextTaskPhoto:" + isNextTaskPhoto + " isNextTaskMovie:" + isNextTaskMovie);

		return out.toString();
	}
}
