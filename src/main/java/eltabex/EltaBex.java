package eltabex;

/** The application object handed to the model checks. */
public class EltaBex {
}
