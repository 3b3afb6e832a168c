-- Sample rows for a run of the server stand-in. A run signs in as user 1 near Almeria (id=1,
-- lat=36.84, lan=-2.46 in the default preferences).
INSERT INTO users VALUES
 (1, 'Ana Torres', '600100200', 'ana@example.com', 'Calle Real 4, Almeria', 36.84, -2.46),
 (2, 'Luis Gomez', '600300400', 'luis@example.com', 'Paseo del Mar 12, Almeria', 36.83, -2.45),
 (3, 'Marta Ruiz', '600500600', 'marta@example.com', 'Avenida Sol 7, Roquetas', 36.76, -2.61);
INSERT INTO category VALUES
 (1, 'Home Repair', 'home_repair.png'),
 (2, 'Cleaning', 'cleaning.png'),
 (3, 'Beauty', 'beauty.png');
INSERT INTO subcategory VALUES
 (1, 1, 'Plumbing', 'plumbing.png', TRUE),
 (2, 1, 'Electrician', 'electrician.png', TRUE),
 (3, 2, 'House Cleaning', 'house_cleaning.png', TRUE),
 (4, 2, 'Window Cleaning', 'window_cleaning.png', FALSE),
 (5, 3, 'Hair Cut', 'hair_cut.png', FALSE);
INSERT INTO service VALUES
 (1, 2, 1, 'Pipe Repair', '200', '500', '600300401', 36.83, -2.45, 1, 'Andalusia', 1, 'Almeria',
  '5 years', 'Leaks, pipes and taps fixed the same day.', 'pipe_repair.png', '2026-01-10'),
 (2, 3, 1, 'Bathroom Plumbing', '300', '900', '600500601', 36.76, -2.61, 1, 'Andalusia', 2, 'Roquetas',
  '8 years', 'Bathroom fittings and drains.', 'bathroom.png', '2026-02-01'),
 (3, 1, 2, 'Wiring Check', '150', '400', '600100201', 36.84, -2.46, 1, 'Andalusia', 1, 'Almeria',
  '3 years', 'Home wiring checked and repaired.', '', '2026-03-15'),
 (4, 2, 3, 'Deep Cleaning', '250', '600', '600300401', 36.83, -2.45, 1, 'Andalusia', 1, 'Almeria',
  '2 years', 'Whole house cleaning.', 'deep_cleaning.png', '2026-04-20');
INSERT INTO booking VALUES
 (1, 1, 1, 1, NULL, NULL, '2026-12-01'),
 (2, 4, 1, 2, 4.5, 'Very careful and quick.', '2026-11-10'),
 (3, 2, 1, 2, 3.0, 'Good, a bit late.', '2026-10-05'),
 (4, 1, 1, 3, NULL, NULL, '2026-09-20'),
 (5, 3, 2, 1, NULL, NULL, '2026-12-05'),
 (6, 3, 3, 2, 5.0, 'Fixed everything.', '2026-08-14');
