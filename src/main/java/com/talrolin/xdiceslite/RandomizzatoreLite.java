/*
 * Builds random text fragments for a game turn from string resources: an action, a body part and a
 * manner, each chosen by its own java.util.Random. Although the class extends Activity, it is
 * given a Context in its constructor. That constructor stores the context used for every string
 * lookup and creates the generators. The randomizza methods depend on it, since the no-argument
 * constructor leaves those fields null. Several cases map to the same string, so repeats weight
 * the odds, and the isEstremo flag or the players' genders choose which range and list apply. Each
 * fragment is returned separately.
 */
package com.talrolin.xdiceslite;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;
import java.util.Random;

public class RandomizzatoreLite extends Activity
{
	
	
	private Resources res;
	private Giocatore gAttivo;
	private Giocatore gPassivo;
	
	
	
	/***************************************	 COLLEZIONI E CLASSI  **************************/
 class Azione
 {
 			/**
 			 * Defaults for an action are timer bounds of 10 and 40 and a placeholder text.
 			 */
 			public int timerMin = 10;
 			public int timerMax = 40;
 			public String stringaAzione = "STR_AZIONE";

 			public Azione()
 			{
 			}
 }

	

	
	private void randomAzioniCazzo(Azione a){
		
		Random rand = new Random();
		int nr = rand.nextInt(100);
		
		 a.stringaAzione="fai la cacca";

	
	}
	
		
	String lang;
	Context context;

	
	// randomizzatori
	public Random randParteCorpoLui;
	public Random randParteCorpoLei;
	public Random randParteCorpo;
	public Random randAzione;
	
	public Random randComeFare;
	public Random subRandom;
	
	/**
	 * Leaves context and all generators null. The getS and randomizza methods need the Context
	 * constructor instead.
	 */
	public RandomizzatoreLite()
    {
    	
    }


	/***********
	 * Cerca ID da stringa
	 **********************************************************************/
	public int getResourceId(String _name, String _resType,
			String _packageName) {
		// Stays -1 only when getIdentifier throws. Otherwise it is whatever getIdentifier returns,
		// which is 0 for a name it cannot find.
		int id = -1;
		try {
			id = context.getResources().getIdentifier(_name, _resType,
					_packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * Cerca la stringa dal nome
	 **************************************************************/
	private String getS(String res) {
		// Resolves the resource name to an id through getResourceId, then reads the string from
		// the stored context.
		return context.getString(this.getResourceId(res, "strings", this
				.getPackageName()));
	}

	/**
	 * Cerca la stringa da id
	 **************************************************************/
	private String getS(int id) {
		return context.getString(id);
	}

	/*************************************************
	 * FUNZIONI RANDOMIZZAZIONE STRINGHE
	 **************************************************************************/

	protected String randomizzaCosaFare(Giocatore gAttivo,
			Giocatore gPassivo, boolean isEstremo) {
		String out = "";

		int nr = 0;

		// The extreme draw is 0-9 and covers every case, while the normal draw is 0-5, so only the
		// first six entries can come up. Cases 0 and 4 share one string, which gives it 2 chances
		// in 6 (normal) or 2 in 10 (extreme), and the default is never reached.
		if (isEstremo) {
			nr = randAzione.nextInt(10);
		} else {
			nr = randAzione.nextInt(6);
		}

		switch (nr) {
		case 0: {
			out = this.getS(R.string.kiss);
			break;
		}
		case 1: {
			out = this.getS(R.string.pinch);
			break;
		}
		case 2: {
			out = this.getS(R.string.massage);
			break;
		}
		case 3: {
			out = this.getS(R.string.tickle);
			break;
		}
		case 4: {
			out = this.getS(R.string.kiss);
			break;
		}
		case 5: {
			out = this.getS(R.string.suck);
			break;
		}
		case 6: {
			out = this.getS(R.string.nibble);
			break;
		}
		case 7: {
			out = this.getS(R.string.slap);
			break;
		}
		case 8: {
			out = this.getS(R.string.suck);
			break;
		}
		case 9: {
			out = this.getS(R.string.lick);
			break;
		}
		default: {
			out = this.getS(R.string.touch);
			break;
		}
		}

		return out;

	}

	protected String randomizzaParteCorpoSoft(Giocatore gAttivo, Giocatore gPassivo) {
		String out = "";

		// Both indexes are drawn on every call, though only the one for the passive player's
		// gender is used. nextInt(8) gives 0-7, so the default branches are never reached.
		int nrL = randParteCorpoLui.nextInt(8);
		int nrM = randParteCorpoLei.nextInt(8);

		// 10% posibilita che scelga da solo
		int decide;
		decide = this.subRandom.nextInt(100);

		// decide is 0-99, so values 0-9 give a 10% chance of letting the active player choose. The
		// she-wants text is used only when gender equals GENDER_FEMALE (0), so male (1) and other
		// (2) both get the he-wants text.
		if (decide < 10) {

			if (gAttivo.gender == Giocatore.GENDER_FEMALE) {
				out = this.getS(R.string.what_she_wants);
			} else {
				out = this.getS(R.string.what_he_wants);
			}

		} else {

			// The list follows the passive player's gender: female uses the nrM list, and any
			// other value uses nrL.
			if (gPassivo.gender == Giocatore.GENDER_FEMALE) {

				switch (nrM) {
				case 0: {
					out = this.getS(R.string.the_neck);
					break;
				}

				case 1: {
					out = this.getS(R.string.the_buttcheeks);
					break;
				}
				case 2: {
					out = this.getS(R.string.the_shoulders);
					break;
				}
				case 3: {
					out = this.getS(R.string.the_thighs);
					break;
				}
				case 4: {
					out = this.getS(R.string.the_lips);
					break;
				}
				case 5: {
					out = this.getS(R.string.the_feet);
					break;
				}
				case 6: {
					out = this.getS(R.string.the_back);
					break;
				}
				case 7: {
					out = this.getS(R.string.the_navel);
					break;
				}
				default: {
					out = this.getS(R.string.the_navel);
					break;
				}
				}

			}

			else {

				// lui
				switch (nrL) {
				case 0:
					out = this.getS(R.string.the_neck);
					break;
				case 1:
					out = this.getS(R.string.the_buttcheeks);
					break;
				case 2:
					out = this.getS(R.string.the_chest);
					break;
				case 3:
					out = this.getS(R.string.the_thighs);
					break;
				case 4:
					out = this.getS(R.string.the_lips);
					break;
				case 5:
					out = this.getS(R.string.the_ears);
					break;
				case 6:
					out = this.getS(R.string.the_back);
					break;
				case 7:
					out = this.getS(R.string.the_navel);
					break;
				default:
					out = this.getS(R.string.the_navel);
					break;

				}
			}

		}

		return out;
	}

	protected String randomizzaParteCorpoHard(Giocatore gAttivo, Giocatore gPassivo) {
		String out = "";

		// Her list spans 0-9 and his spans 0-8, so each covers all its cases. Repeated cases
		// weight the pick: for her, cases 0-2 share one string (3 in 10), and for him, cases 0-2
		// share one string (3 in 9).
		int nrL = randParteCorpoLui.nextInt(9);
		int nrM = randParteCorpoLei.nextInt(10);

		// 10% posibilita che scelga da solo
		int decide;

		decide = this.subRandom.nextInt(100);

		// Same 10% hand-over to the active player as in randomizzaParteCorpoSoft.
		if (decide < 10) {
			if (gAttivo.gender == Giocatore.GENDER_FEMALE) {
				out = this.getS(R.string.what_she_wants);
			} else {
				out = this.getS(R.string.what_he_wants);
			}
		} else {

			if (gPassivo.gender == Giocatore.GENDER_FEMALE) {

				switch (nrM) {
				case 0: {
					out = this.getS(R.string.the_pussy);
					break;
				}
				case 1: {
					out = this.getS(R.string.the_pussy);
					break;
				}

				case 2: {
					out = this.getS(R.string.the_pussy);
					break;
				}

				case 3: {
					out = this.getS(R.string.the_ass);
					break;
				}

				case 4: {
					out = this.getS(R.string.the_ass);
					break;
				}

				case 5: {
					out = this.getS(R.string.the_boobs);
					break;
				}

				case 6: {
					out = this.getS(R.string.the_boobs);
					break;
				}

				case 7: {
					out = this.getS(R.string.the_nipples);
					break;
				}

				case 8: {
					out = this.getS(R.string.the_nipples);
					break;
				}

				case 9: {
					out = this.getS(R.string.the_lips);
					break;
				}

				default: {
					out = this.getS(R.string.the_navel);
					break;
				}
				}

			}

			else {

				// lui
				switch (nrL) {
				case 0:
					out = this.getS(R.string.the_dick);
					break;
				case 1:
					out = this.getS(R.string.the_dick);
					break;
				case 2:
					out = this.getS(R.string.the_dick);
					break;
				case 3:
					out = this.getS(R.string.the_ass);
					break;

				case 4:
					out = this.getS(R.string.the_nipples);
					break;
				case 5:
					out = this.getS(R.string.the_testicles);
					break;
				case 6:
					out = this.getS(R.string.the_testicles);
					break;
				case 7:
					out = this.getS(R.string.the_lips);
					break;
				case 8:
					out = this.getS(R.string.the_ass);
					break;

				default:
					out = this.getS(R.string.the_navel);
					break;

				}
			}

		}

		return out;
	}

	protected String randomizzaComeFare(Giocatore gAttivo, Giocatore gPassivo, boolean isEstremo) {
		String out = "";

		int nr = 0;

		// The extreme draw is 0-10 but only 0-8 have cases, so 9 and 10 reach the default and give
		// an empty manner 2 times in 11. The normal draw is 0-9, where case 0 and the default for
		// 9 both give an empty string, 2 times in 10.
		if (isEstremo) {
			nr = randComeFare.nextInt(11);
		} else {
			nr = randComeFare.nextInt(10);
		}

		if (isEstremo) {
			switch (nr) {
			case 0: {
				out = getS(R.string.rapidly);
				break;
			}
			case 1: {
				out = getS(R.string.wildly);
				break;
			}
			case 2: {
				out = getS(R.string.wildly);
				break;
			}
			case 3: {
				out = getS(R.string.avidly);
				break;

			}
			case 4: {
				out = getS(R.string.avidly);
				break;
			}
			case 5: {
				out = getS(R.string.sensually);
				break;

			}
			case 6: {
				out = getS(R.string.sensually);
				break;
			}
			case 7: {
				out = getS(R.string.gently);
				break;
			}
			case 8: {
				out = getS(R.string.smoothly);
				break;
			}
			default: {
				out = "";
				break;
			}
			}
		} else {
			switch (nr) {
			case 0: {
				out = "";
				break;
			}
			case 1: {
				out = getS(R.string.gently);
				break;
			}
			case 2: {
				out = getS(R.string.gently);
				break;
			}
			case 3: {
				out = getS(R.string.slowly);
				break;

			}
			case 4: {
				out = getS(R.string.slowly);
				break;
			}
			case 5: {
				out = getS(R.string.sensually);
				break;

			}
			case 6: {
				out = getS(R.string.smoothly);
				break;
			}
			case 7: {
				out = getS(R.string.rapidly);
				break;
			}
			case 8: {
				out = getS(R.string.strongly);
				break;
			}
			default: {
				out = "";
				break;
			}
			}

		}

		return out;

	}

	public RandomizzatoreLite(Context context)
    {
		System.out.println("RANDOMIZZATORE - constructor - ciapo lang");
		// Three-letter ISO 639-2 code of the default locale, read once at construction.
		lang=Locale.getDefault().getISO3Language();
		System.out.println("--------------------------------LOCALE DEL RANDOMIZZATOREEEE:"+lang);

		System.out.println("RANDOMIZZATORE - constructor - ciapo context e randomizzo cose");
		this.context = context;

		// Each fragment type gets its own unseeded generator, so the draws for parts, actions and
		// manner do not share one sequence.
		this.randParteCorpoLui=new Random();
        this.randParteCorpoLei=new Random();
        this.randParteCorpo=new Random();
        this.randAzione=new Random();
        this.randComeFare=new Random();
        this.subRandom=new Random();

		System.out.println("RANDOMIZZATORE - constructor - ciapo inizializzaliste");
		// initializeLists has an empty body here, so this call changes nothing.
		this.initializeLists();
    }


	protected void initializeLists() {
    	
    	
    }
}
