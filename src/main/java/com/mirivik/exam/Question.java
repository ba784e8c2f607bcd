package com.mirivik.exam;

/** One quiz question: its text, four options and the answer, which is the text of one option. */
public class Question {
	/**
	 * Values are kept as given. A NULL column arrives here as null.
	 */
	private final String qs, optiona, optionb, optionc, optiond, ans;

	public Question(String qs, String optiona, String optionb, String optionc,
			String optiond, String ans) {
		this.qs = qs;
		this.optiona = optiona;
		this.optionb = optionb;
		this.optionc = optionc;
		this.optiond = optiond;
		this.ans = ans;
	}

	public String getQs() {
		return qs;
	}

	public String getOptiona() {
		return optiona;
	}

	public String getOptionb() {
		return optionb;
	}

	public String getOptionc() {
		return optionc;
	}

	public String getOptiond() {
		return optiond;
	}

	/**
	 * This is an option's text, not a letter. QuizTest matches it against the option labels
	 * ignoring case.
	 */
	public String getAns() {
		return ans;
	}
}
