package app.launcher;

/** A question type a survey definition is also bound as. */
public interface ChoiceQuestion {
}
