/*
 * Holds one multiple-choice question: an id, the question text, four option texts, a detailed
 * answer and the correct answer. The constructor sets every field once, and the class only reads
 * them back through getters.
 */
package ixveria.tnpscthozhan.Adapters;

public class CardItemString {
  private Integer Id;
  private String Question;
  private String Optiona;
  private String Optionb;
  private String Optionc;
  private String Optiond;
  private String Detailedans;
  private  String Answer;

  public CardItemString(Integer id, String question, String optiona, String optionb, String optionc, String optiond, String detailedans, String answer) {
    Id = id;
    Question = question;
    Optiona = optiona;
    Optionb = optionb;
    Optionc = optionc;
    Optiond = optiond;
    Detailedans = detailedans;
    Answer = answer;
  }

  public Integer getId() { return Id; }
  public String getQuestion() { return Question; }

    public String getOptiona() {
        return Optiona;
    }

    public String getOptionb() {
        return Optionb;
    }

    public String getOptionc() {
        return Optionc;
    }

    public String getOptiond() {
        return Optiond;
    }

    public String getDetailedans() {
        return Detailedans;
    }

    /**
     * CardPagerAdapterS compares this value with the strings "1" to "4" to find the correct
     * option, so it must be non-null there.
     */
    public String getAnswer() {
        return Answer;
    }
}
